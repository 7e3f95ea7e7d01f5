/*
 * Connects the discovery screen's view to FindDataModel and to five list adapters the presenter
 * creates and keeps. loadData starts three independent requests for banners, topics and the first
 * page of recommended users; each callback stores the result in the model and refreshes the
 * matching adapters. Click handlers resolve adapter indices against the model's lists, then
 * navigate or follow. Follow changes are not applied to the list directly: success is passed to
 * FollowStateNotifier, and updateFollowStatus writes a new status into the matching rows.
 */
package find;

import android.annotation.SuppressLint;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.UserPostBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TopicRouter;

import app.guest.GuestNavigator;
import app.trace.PostDetailTracker;

import find.FindDataModel.BannerCallback;
import find.FindDataModel.FollowCallback;
import find.FindDataModel.TopicCallback;
import find.FindDataModel.UnfollowCallback;
import find.FindDataModel.WorthyUsersCallback;

import followstate.FollowStateNotifier;

import findedit.TopicClickListener;
import itemclick.FindItemClickListener;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.home.find.carousel.adapter.FindViewPagerAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditDetailAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditTitleAdapter;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowDetailAdapter;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowTitleAdapter;

public class FindPresenter implements TopicClickListener, FindItemClickListener {
    public final FindDataModel model;
    public final FindListView view;
    /**
     * Each adapter stays null until its create method runs. The load callbacks use the adapters
     * unchecked, so every create method must be called before loadData.
     */
    public FindFollowTitleAdapter followTitleAdapter;
    public FindFollowDetailAdapter followDetailAdapter;
    public FindViewPagerAdapter bannerAdapter;
    public FindEditTitleAdapter editTitleAdapter;
    public FindEditDetailAdapter editDetailAdapter;
    /**
     * Last page of recommended users loaded; loadData sets it to 1 and loadMore asks for the next.
     */
    public int currentPage;
    /**
     * Each flag records a failed request in the current loadData round; loadData resets all three.
     */
    public boolean bannerLoadFailed;
    public boolean topicLoadFailed;
    public boolean userLoadFailed;

    public FindPresenter(FindListView view, FindDataModel model) {
        this.view = view;
        this.model = model;
    }

    public FindViewPagerAdapter createBannerAdapter() {
        bannerAdapter = new FindViewPagerAdapter(view.getContext2());
        return bannerAdapter;
    }

    public FindEditDetailAdapter createEditDetailAdapter() {
        editDetailAdapter = new FindEditDetailAdapter(view.getContext2(), this);
        return editDetailAdapter;
    }

    public FindEditTitleAdapter createEditTitleAdapter() {
        editTitleAdapter = new FindEditTitleAdapter(view.getContext2(), this);
        return editTitleAdapter;
    }

    public FindFollowDetailAdapter createFollowDetailAdapter() {
        followDetailAdapter = new FindFollowDetailAdapter(view.getContext2(), this);
        return followDetailAdapter;
    }

    public FindFollowTitleAdapter createFollowTitleAdapter() {
        followTitleAdapter = new FindFollowTitleAdapter(view.getContext2());
        return followTitleAdapter;
    }

    /**
     * The three requests run concurrently and can finish in any order, so each callback updates
     * only its own adapters.
     */
    public void loadData() {
        currentPage = 1;
        topicLoadFailed = false;
        userLoadFailed = false;
        bannerLoadFailed = false;

        model.loadBanners(2, 5, new BannerCallback() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onSuccess(List<FindBannerBean> data) {
                bannerAdapter.setBanners((ArrayList<FindBannerBean>) data);
                bannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String msg) {
                bannerLoadFailed = true;
                view.showMessage(msg);
                view.hideLoading();
                checkLoadFinished();
            }
        });

        model.loadTopics(1, 1, 8, new TopicCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(ArrayList<TopicBean> data) {
                view.showContent();
                if (!CollectionUtils.isCollectionEmpty(data)) {
                    // Fewer than three topics counts as none. The list is cleared and both
                    // adapters get the model's list, which stays null if no topics were ever
                    // stored. For example, two topics leave both topic views empty.
                    if (CollectionUtils.sizeOf(data) < 3) {
                        data.clear();
                        model.clearTopics();
                        editTitleAdapter.setTopics(model.getTopics());
                        editTitleAdapter.notifyDataSetChanged();
                        editDetailAdapter.setTopics(model.getTopics());
                        editDetailAdapter.notifyDataSetChanged();
                        return;
                    }

                    // The model and both adapters share this one list object, so onTopicClick
                    // indices match adapter positions.
                    model.setTopics(data);
                    editTitleAdapter.setTopics(data);
                    editDetailAdapter.setTopics(data);
                } else {
                    model.clearTopics();
                    editTitleAdapter.setTopics(model.getTopics());
                    editDetailAdapter.setTopics(model.getTopics());
                }

                editTitleAdapter.notifyDataSetChanged();
                editDetailAdapter.notifyDataSetChanged();
                view.hideLoading();
            }

            @Override
            public void doInFail(String msg) {
                topicLoadFailed = true;
                view.showMessage(msg);
                view.hideLoading();
                checkLoadFinished();
            }
        });

        model.loadWorthyUsers(currentPage, 20, new WorthyUsersCallback() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onSuccess(ArrayList<WorthyUserBean> data) {
                view.showContent();

                // The title and detail adapters share the model's list instance, so later row
                // indices from either one resolve against the same users.
                if (!CollectionUtils.isCollectionEmpty(data)) {
                    model.setWorthyUsers(data);
                    followTitleAdapter.setItems(data);
                    followTitleAdapter.notifyDataSetChanged();
                    followDetailAdapter.setItems(data);
                } else {
                    model.clearWorthyUsers();
                    followTitleAdapter.setItems(model.getWorthyUsers());
                    followTitleAdapter.notifyDataSetChanged();
                    followDetailAdapter.setItems(model.getWorthyUsers());
                }

                followDetailAdapter.notifyDataSetChanged();
                view.hideLoading();
            }

            @Override
            public void doInFail(String msg) {
                userLoadFailed = true;
                view.showMessage(msg);
                view.hideLoading();
                checkLoadFinished();
            }
        });
    }

    /**
     * Only the failure callbacks call this, and the dialog is dismissed only once all three loads
     * have failed. If banners and topics fail but users succeed, it stays open.
     */
    public final void checkLoadFinished() {
        if (bannerLoadFailed && topicLoadFailed && userLoadFailed) {
            view.dismissDialog();
        }
    }

    /**
     * Asks for the page after currentPage and advances currentPage only on a non-empty result, so
     * a failed or empty page is asked for again next time. From page 1 it requests page 2 and
     * moves to 2 only if users come back.
     */
    public void loadMore() {
        model.loadWorthyUsers(currentPage + 1, 20, new WorthyUsersCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(ArrayList<WorthyUserBean> data) {
                if (!CollectionUtils.isCollectionEmpty(data)) {
                    model.appendWorthyUsers(data);
                    currentPage++;
                    // Only the detail adapter is reset, and it gets the model's whole accumulated
                    // list rather than just the new page.
                    followDetailAdapter.setItems(model.getWorthyUsers());
                    followDetailAdapter.notifyDataSetChanged();
                } else {
                    view.showMessage("没有更多数据了");
                }

                view.stopLoadMore();
            }

            @Override
            public void doInFail(String msg) {
                view.showMessage(msg);
                view.stopLoadMore();
            }
        });
    }

    @Override
    public void onTopicClick(int idx) {
        TopicBean topic = model.getTopics().get(idx);
        TopicRouter.buildTopicDetailRoute(topic.getTopicId()).navigation(view.getContext2());
    }

    @Override
    public void onPostClick(int userIdx, int postIdx) {
        // A user with no posts ignores the click, and postIdx must be a valid index into that
        // user's posts.
        WorthyUserBean bean = model.getWorthyUsers().get(userIdx);
        List<UserPostBean> posts = bean.getUserPost();
        if (CollectionUtils.isCollectionEmpty(posts)) {
            return;
        }

        UserPostBean post = posts.get(postIdx);
        ArticleRouter.articleDetailPostcard(post.getPostId()).navigation(view.getContext2());
        PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
    }

    @Override
    public void onMoreClick() {
        TopicRouter.buildTopicListRoute().navigation(view.getContext2());
    }

    @Override
    public void onFollowClick(int idx) {
        // The toggle runs only inside the Runnable handed to GuestNavigator.route; whether and
        // when it runs depends on that call.
        GuestNavigator.INSTANCE.route(3, new Runnable() {
            @Override
            public void run() {
                toggleFollow(idx);
            }
        }, true, null);
    }

    private void toggleFollow(int idx) {
        WorthyUserBean bean = model.getWorthyUsers().get(idx);
        long userId = bean.getUserId();
        // Status 0 is the value unfollowUser reports after unfollowing, so 0 triggers a follow and
        // any other value an unfollow.
        if (bean.getFollowStatus() == 0) {
            followUser(userId);
        } else {
            unfollowUser(userId);
        }
    }

    @Override
    public void onUserAvatarClick(int idx) {
        WorthyUserBean bean = model.getWorthyUsers().get(idx);
        view.navigateToUser(bean.getUserId());
    }

    /**
     * Does not touch the local list itself; it only publishes the new status, and skips a null
     * status.
     */
    public final void followUser(long userId) {
        model.followUser(userId, new FollowCallback() {
            @Override
            public void onSuccess(Integer followStatus) {
                if (followStatus != null) {
                    FollowStateNotifier.notifyFollowChanged(userId, followStatus);
                }
            }

            @Override
            public void doInFail(String msg) {
                view.showMessage(msg);
            }
        });
    }

    public final void unfollowUser(long userId) {
        model.unfollowUser(userId, new UnfollowCallback() {
            @Override
            public void onSuccess() {
                // A successful unfollow publishes status 0, the value toggleFollow treats as not
                // followed.
                FollowStateNotifier.notifyFollowChanged(userId, 0);
            }

            @Override
            public void doInFail(String msg) {
                view.showMessage(msg);
            }
        });
    }

    /**
     * Sets the status on every row with this user id, but only the last matching row is redrawn.
     * If the user sits at rows 3 and 7, both change and only row 7 is notified. No match leaves
     * the adapter untouched.
     */
    public void updateFollowStatus(long userId, int followStatus) {
        ArrayList<WorthyUserBean> users = model.getWorthyUsers();
        int targetIdx = -1;

        for (int i = 0; i < CollectionUtils.sizeOf(users); ++i) {
            WorthyUserBean bean = users.get(i);
            if (bean.getUserId() == userId) {
                bean.setFollowStatus(followStatus);
                targetIdx = i;
            }
        }

        if (targetIdx != -1) {
            model.setWorthyUsers(users);
            followDetailAdapter.setItems(model.getWorthyUsers());
            followDetailAdapter.notifyItemChanged(targetIdx);
        }
    }
}
