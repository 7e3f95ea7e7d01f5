package app.social.follow;

import android.annotation.SuppressLint;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.guest.GuestNavigator;
import app.selection2.SelectionListener;

import relation.FollowStatusNotifier;

import java.util.ArrayList;

import mall.dorrotor.com.home.focus.star.adapter.FindStarDetailAdapter;

/**
 * Drives the star-detail screen. Recommended users go through starAdapter, and posts go through
 * the stagger core.
 */
@SuppressWarnings("rawtypes")
public class StarDetailPresenter implements SelectionListener {
    public final int pageSize = 60;
    public final FollowRepository repository;
    public final StarDetailView view;
    /**
     * Next page for loadMore. It is reset to 1 by loadInitialData.
     */
    public int page;
    public MultiStaggerModel staggerModel;
    public MultiStaggerPresenter staggerCore;
    public FindStarDetailAdapter starAdapter;

    public StarDetailPresenter(StarDetailView view, FollowRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Unfollowing notifies listeners with status 0 right away, before the server replies.
     * Following notifies only after success, using the server's relation type.
     */
    private void onFollowClicked(int selectedPosition) {
        UserItemBean info = repository.getUsers().get(selectedPosition);
        long userId = info.getUserId();
        boolean isFollowed = info.getFollow();
        if (isFollowed) {
            unfollowUser(info);
            FollowStatusNotifier.notifyFollowChanged(userId, 0);
        } else {
            followUser(info);
        }
    }

    /**
     * position must index repository.getUsers(). A null list or an out-of-range position throws.
     */
    @Override
    public void onSelected(int position) {
        UserItemBean userItemBean = repository.getUsers().get(position);
        long userId = userItemBean.getUserId();
        view.showUserFeed(userId);
    }

    @Override
    public void onDeselected(int position) {
        // The follow toggle is not run here directly; it is handed to GuestNavigator.route.
        runInBackground(() -> onFollowClicked(position));
    }

    public final void runInBackground(Runnable runnable) {
        GuestNavigator guestNavigator = GuestNavigator.INSTANCE;
        guestNavigator.route(3, runnable, true, null);
    }

    public final void followUser(UserItemBean userInfo) {
        repository.followUser(userInfo.getUserId(), new FollowRepository.FollowCallback() {
            @Override
            public void onSuccess(Integer relationType) {
                // A success without a relation type sends no notification.
                if (relationType == null) {
                    return;
                }

                FollowStatusNotifier.notifyFollowChanged(userInfo.getUserId(), relationType);
            }

            @Override
            public void doInFail(String desc) {
                view.showError(desc);
            }
        });
    }

    public final void unfollowUser(UserItemBean userItemBean) {
        repository.unfollowUser(userItemBean.getUserId(), new FollowRepository.UnfollowCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void doInFail(String desc) {
                view.showError(desc);
            }
        });
    }

    /**
     * Creates the model and core once and reuses them afterwards. The post callbacks in
     * loadInitialData and loadMore call staggerCore, so this must run before either.
     */
    public MultiStaggerAdapter getStaggerAdapter() {
        if (staggerModel == null) {
            staggerModel = new MultiStaggerModel();
        }
        if (staggerCore == null) {
            staggerCore = new MultiStaggerPresenter(view, staggerModel);
            staggerCore.setItemOffset(3);
        }
        return staggerCore.getAdapter();
    }

    /**
     * Must be called before any user load or follow-state update completes, since those paths use
     * starAdapter without a null check.
     */
    public FindStarDetailAdapter createStarAdapter() {
        starAdapter = new FindStarDetailAdapter(view.getContext2(), this);
        return starAdapter;
    }

    public void loadInitialData() {
        page = 1;

        // Users and posts load in parallel, so their callbacks may arrive in either order.
        repository.loadRecommendedUsers(1, 8, new FollowRepository.UsersCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(ArrayList<UserItemBean> users) {
                view.showContent();
                if (CollectionUtils.isCollectionEmpty(users)) {
                    // An empty reply clears the stored list in place and passes that same instance
                    // to the adapter. If no list was ever set, the adapter receives null.
                    repository.clearUsers();
                    starAdapter.setUsers(repository.getUsers());
                } else {
                    repository.setUsers(users);
                    starAdapter.setUsers(users);
                }

                starAdapter.notifyDataSetChanged();
                view.showEmpty();
            }

            @Override
            public void doInFail(String desc) {
                view.showError(desc);
                view.showEmpty();
                view.dismissDialog();
            }
        });

        repository.loadPosts(1, pageSize, new FollowRepository.PostsCallback() {
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> basePostResponse) {
                view.showEmpty();
                // The next request starts after the page the server reports. For example,
                // currentPage 1 sets page to 2.
                page = basePostResponse.getCurrentPage() + 1;
                ArrayList<PostItemBean> posts = basePostResponse.getData();
                if (!CollectionUtils.isCollectionEmpty(posts)) {
                    view.showContent();
                    staggerCore.setPostData(posts);
                }
            }

            @Override
            public void doInFail(String desc) {
                view.showEmpty();
                view.dismissDialog();
                view.showError(desc);
            }
        });
    }

    public void refreshMyFeed() {
        if (view == null || repository == null) {
            return;
        }

        boolean isLoggedIn = UserPrefs.isLogin(view.getContext2());
        if (!isLoggedIn) {
            return;
        }

        long userId = UserPrefs.getUserId(view.getContext2());
        repository.pullMyFeed(userId);
    }

    public void loadMore() {
        repository.loadPosts(page, pageSize, new FollowRepository.PostsCallback() {
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> basePostResponse) {
                view.finishLoadMore();
                ArrayList<PostItemBean> posts = basePostResponse.getData();
                if (!CollectionUtils.isCollectionEmpty(posts)) {
                    // page advances only on a non-empty reply. After an empty one, the next
                    // loadMore asks for the same page again.
                    page = basePostResponse.getCurrentPage() + 1;
                    staggerCore.setPosts(posts);
                } else {
                    view.showError("没有更多数据了");
                }
            }

            @Override
            public void doInFail(String desc) {
                view.showError(desc);
                view.dismissDialog();
                view.finishLoadMore();
            }
        });
    }

    public void updateFollowState(long userId, int followStatus) {
        ArrayList<UserItemBean> users = repository.getUsers();

        int pos = -1;
        UserItemBean userItemBean;
        // Every matching entry is updated, but only the last match is refreshed in the adapter.
        // Any nonzero followStatus marks the user as followed.
        for (int i = 0; i < CollectionUtils.sizeOf(users); i++) {
            userItemBean = users.get(i);
            if (userItemBean.getUserId() == userId) {
                userItemBean.setFollow(0 != followStatus);
                pos = i;
            }
        }

        if (pos != -1) {
            repository.setUsers(users);
            starAdapter.setUsers(repository.getUsers());
            starAdapter.refreshItem(pos);
        }
    }

    public void updateLikeState(long postId, boolean isLiked) {
        staggerCore.updateLikeState(postId, isLiked);
    }

    public void onPostStatusChanged(long postId, String title, String content, String coverUrl,
                                    PostStatusEnum postStatusEnum) {
        // Only UPDATE changes the displayed post; every other status is ignored here.
        if (postStatusEnum.getValue() == PostStatusEnum.UPDATE.getValue()) {
            staggerCore.updatePostInfo(postId, title, content, coverUrl);
        }
    }
}
