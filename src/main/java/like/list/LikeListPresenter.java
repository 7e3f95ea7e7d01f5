/*
 * Drives a paged list of users who liked something, along with the follow button on each row.
 * refresh and loadMore request pages of 10 through the repository, which keeps the accumulated
 * items; after each success the adapter is given the repository's list and redrawn. Follow taps
 * pass through GuestNavigator before toggleFollow sends a follow or unfollow request. Follow
 * changes are reported to FollowStatusSync, and updateFollowStatus applies status changes for a
 * user back onto this list.
 */
package like.list;

import android.annotation.SuppressLint;

import app.follow.LikeFollowRepository;
import app.guest.GuestNavigator;
import listener.LikeItemActionListener;
import app.loadmore.LoadMoreView;
import watcher.FollowStatusSync;

import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.like.adapter.LikeListDelegateAdapter;

/**
 * <ClassName>LikeListPresenter</ClassName>
 */
public class LikeListPresenter implements LikeItemActionListener {
    public final LoadMoreView view;
    public final LikeFollowRepository model;
    /**
     * Set only by createAdapter, which must run before any load or follow callback, since they all
     * use the adapter directly.
     */
    public LikeListDelegateAdapter adapter;
    /**
     * Next page to request; it starts at 1 and goes up by one after every successful non-empty
     * load.
     */
    public int page = 1;

    public LikeListPresenter(LoadMoreView view, LikeFollowRepository model) {
        this.view = view;
        this.model = model;
    }

    public LikeListDelegateAdapter createAdapter() {
        adapter = new LikeListDelegateAdapter(view.getContext2(), this);
        return adapter;
    }


    public void loadMore() {
        model.loadLikes(model.getUserId(), model.getSourceType(), page,
                10, new LikeFollowRepository.LikeListCallback() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(ArrayList<LikeItemBean> result) {
                        // For example, after a refresh page is 2, so the first loadMore asks for
                        // page 2 and leaves page at 3; the new items are appended and the adapter
                        // receives the whole list.
                        page++;
                        model.appendLikes(result);
                        adapter.setItems(model.getLikeItems());
                        adapter.notifyDataSetChanged();
                        view.finishLoadMore();
                    }

                    @Override
                    public void doInFail(String msg) {
                        view.finishLoadMore();
                    }
                });
    }

    public void refresh() {
        // An empty result shows the empty and network-error states and returns with page still 1
        // and the previous items untouched; a non-empty result replaces the repository list.
        page = 1;
        model.loadLikes(model.getUserId(), model.getSourceType(), page,
                10, new LikeFollowRepository.LikeListCallback() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(ArrayList<LikeItemBean> result) {
                        if (ListUtils.isCollectionEmpty(result)) {
                            view.showEmpty();
                            view.showNetError();
                            return;
                        }
                        page++;
                        model.setLikeItems(result);
                        adapter.setItems(model.getLikeItems());
                        adapter.notifyDataSetChanged();
                        view.showEmpty();
                        view.showContent();
                    }

                    @Override
                    public void doInFail(String msg) {
                        view.showEmpty();
                        view.dismissDialog();
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateFollowStatus(long userId, int status) {
        ArrayList<LikeItemBean> likeItems = model.getLikeItems();
        int index = -1;
        // Every row for this user is updated, since the id can match more than one row; index only
        // records that something matched, so the adapter is refreshed once and only then.
        for (int i = 0; i < ListUtils.sizeOf(likeItems); i++) {
            LikeItemBean item = likeItems.get(i);
            if (item.getUserId() == userId) {
                item.setFollowStatus(status);
                index = i;
            }
        }
        if (index != -1) {
            model.setLikeItems(likeItems);
            adapter.setItems(model.getLikeItems());
            adapter.notifyDataSetChanged();
        }
    }

    public final void followUser(int position, LikeItemBean item) {
        model.follow(item.getUserId(), new LikeFollowRepository.FollowCallback() {
            @Override
            public void onSuccess(Integer status) {
                // The status returned by the server is stored rather than a fixed value, and only
                // this row is redrawn.
                item.setFollowStatus(status);
                adapter.notifyItemChanged(position);
                // 同步至全局状态
                FollowStatusSync.updateStatus(item.getUserId(), status);
            }

            @Override
            public void doInFail(String msg) {
                view.showMessage(msg);
            }
        });
    }

    public final void unfollowUser(int position, LikeItemBean item) {
        model.unfollow(item.getUserId(), new LikeFollowRepository.UnfollowCallback() {
            @Override
            public void onSuccess() {
                // The local status drops to 0 only on success; the global status was already set
                // to 0 by toggleFollow before the request was sent.
                item.setFollowStatus(0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void doInFail(String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        LikeItemBean item = model.getLikeItems().get(position);
        view.updateTotal(item.getUserId());
    }

    @Override
    public void onFollowClick(int position) {
        // The tap goes to GuestNavigator with route code 3 and a callback that runs toggleFollow
        // for this position.
        GuestNavigator.INSTANCE.route(3,
                () -> toggleFollow(position), true, null);
    }

    private void toggleFollow(int position) {
        LikeItemBean item = model.getLikeItems().get(position);
        // 0: not followed
        if (item.getFollowStatus() == 0) {
            followUser(position, item);
        } else {
            FollowStatusSync.updateStatus(item.getUserId(), 0);
            unfollowUser(position, item);
        }
    }
}
