/*
 * Drives the discovery page: banner carousel, featured topics and recommended users, plus clicks
 * from those sections. init resets paging and the error flags, then fires three independent
 * asynchronous loads through the model. Each success fills its adapters, and each failure sets its
 * own flag; the error view appears only after all three fail. The adapter getters create the
 * adapters, so they must run before init or any click. Follow taps check login, call the model,
 * and broadcast the new status through FollowStatusHelper, while notifyFollowStatus patches the
 * cached user and redraws its row.
 */
package mall.dorrotor.com.home.find.index;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.UserPostBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.event.status.FollowStatusHelper;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.lansanor.node_build.YNCommunity;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.home.find.carousel.adapter.FindViewPagerAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditDetailAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditTitleAdapter;
import mall.dorrotor.com.home.find.edit.listener.EditListener;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowDetailAdapter;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowTitleAdapter;
import mall.dorrotor.com.home.find.follow.listener.FindFollowListener;

public class FindIndexPresenter implements FindIndexContract.Presenter, FindFollowListener, EditListener {
    public final FindIndexContract.View view;
    public final FindIndexModel model;
    /**
     * Last recommended-user page that loaded with data. init sets it to 1, and only a non-empty
     * load-more raises it.
     */
    private int followPageNumber;

    public FindIndexPresenter(FindIndexContract.View view, FindIndexModel model) {
        this.view = view;
        this.model = model;
    }

    public FindViewPagerAdapter viewPagerAdapter;
    public FindEditTitleAdapter editTitleAdapter;
    public FindEditDetailAdapter editDetailAdapter;
    public FindFollowDetailAdapter followDetailAdapter;
    public FindFollowTitleAdapter followTitleAdapter;
    /**
     * Failure flags for the three sections, set by the init callbacks and reset only by init.
     */
    public boolean isStarLoadError;
    public boolean isEditLoadError;
    public boolean isFollowLoadError;

    @Override
    public void init() {
        followPageNumber = 1;
        isStarLoadError = isEditLoadError = isFollowLoadError = false;

        //初始化轮播
        model.getBannerList(2, 5, new FindIndexModel.FindBannerListListener() {
            @Override
            public void doInSuccess(List<FindBannerBean> bannerList) {
                viewPagerAdapter.setBannerBean((ArrayList<FindBannerBean>) bannerList);
                viewPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String msg) {
                isStarLoadError = true;
                view.showMsg(msg);
                view.refreshFinish();
                notifyErrorHandler();
            }
        });

        //初始化精编
        model.getHotTopic(1, 1, 8, new FindIndexModel.QueryTopicListener() {
            @Override
            public void doInSuccess(ArrayList<TopicBean> topicList) {
                view.showContent();
                if (!CollectionUtils.isEmpty(topicList)) {
                    if (CollectionUtils.size(topicList) < 3) {//少于3个视为没有数据
                        // Fewer than 3 topics show as an empty section. For example, when 2 topics
                        // arrive, both adapters get whatever the cleared cache holds.
                        topicList.clear();
                        model.clearEditFeatureList();
                        editTitleAdapter.setData(model.getEditFeatureList());
                        editTitleAdapter.notifyDataSetChanged();
                        editDetailAdapter.setData(model.getEditFeatureList());
                        editDetailAdapter.notifyDataSetChanged();
                        return;
                    }

                    // With 3 or more topics, the received list becomes the cache and goes to both
                    // adapters, so openArticlePageFromEdit indexes into that same list object.
                    model.setEditFeatureList(topicList);
                    editTitleAdapter.setData(topicList);
                    editDetailAdapter.setData(topicList);
                }else{//没有数据时清空列表
                    model.clearEditFeatureList();
                    editTitleAdapter.setData(model.getEditFeatureList());
                    editDetailAdapter.setData(model.getEditFeatureList());

                }
                editTitleAdapter.notifyDataSetChanged();
                editDetailAdapter.notifyDataSetChanged();
                view.refreshFinish();
            }

            @Override
            public void doInFail(String msg) {
                isEditLoadError = true;
                view.showMsg(msg);
                view.refreshFinish();
                notifyErrorHandler();
            }
        });

        //初始化关注
        model.getWorthyFollow(followPageNumber, 20, new FindIndexModel.GetWorthyFollowListener() {
            @Override
            public void doInSuccess(ArrayList<WorthyUserBean> worthyUserList) {
                view.showContent();
                if (!(CollectionUtils.isEmpty(worthyUserList))) {
                    // A non-empty first page replaces the cache and becomes the base that
                    // addWorthyData later appends to.
                    model.setWorthyUserList(worthyUserList);
                    followTitleAdapter.setData(worthyUserList);
                    followTitleAdapter.notifyDataSetChanged();
                    followDetailAdapter.setData(worthyUserList);
                }else{//没有数据时清空列表
                    model.clearWorthyUserList();
                    followTitleAdapter.setData(model.getWorthyUserList());
                    followTitleAdapter.notifyDataSetChanged();
                    followDetailAdapter.setData(model.getWorthyUserList());
                }
                followDetailAdapter.notifyDataSetChanged();
                view.refreshFinish();
            }

            @Override
            public void doInFail(String msg) {
                isFollowLoadError = true;
                view.showMsg(msg);
                view.refreshFinish();
                notifyErrorHandler();
            }
        });
    }

    /**
     * Shows the error view only when all three sections have failed; a single failure only shows
     * its message through showMsg.
     */
    public void notifyErrorHandler() {
        if (isStarLoadError && isEditLoadError && isFollowLoadError) {
            view.showError();
        }
    }

    @Override
    public FindViewPagerAdapter getCarouselViewPagerAdapter() {
        viewPagerAdapter = new FindViewPagerAdapter(view.getViewContext());
        return viewPagerAdapter;
    }

    @Override
    public FindEditTitleAdapter getEditFeaturedTitleAdapter() {
        editTitleAdapter = new FindEditTitleAdapter(view.getViewContext(), this);
        return editTitleAdapter;
    }

    @Override
    public FindEditDetailAdapter getEditFeaturedDetailAdapter() {
        editDetailAdapter = new FindEditDetailAdapter(view.getViewContext(), this);
        return editDetailAdapter;
    }

    @Override
    public FindFollowTitleAdapter getFollowTitleAdapter() {
        followTitleAdapter = new FindFollowTitleAdapter(view.getViewContext());
        return followTitleAdapter;
    }

    @Override
    public FindFollowDetailAdapter getFollowDetailAdapter() {
        followDetailAdapter = new FindFollowDetailAdapter(view.getViewContext(), this);
        return followDetailAdapter;
    }

    @Override
    public void notifyFollowStatus(long userId, int followStatusFromEventBus) {
        ArrayList<WorthyUserBean> worthyUserList = model.getWorthyUserList();
        int index = -1;
        for (int i = 0; i < CollectionUtils.size(worthyUserList); i++) {
            WorthyUserBean worthyUserBean = worthyUserList.get(i);
            if (worthyUserBean.getUserId() == userId) {
                worthyUserBean.setFollowStatus(followStatusFromEventBus);
                index = i;
            }
        }

        if(index != -1){
            model.setWorthyUserList(worthyUserList);
            followDetailAdapter.setData(model.getWorthyUserList());
            followDetailAdapter.notifyItemChanged(index);
        }
    }

    public void loadMoreData() {
        // Asks for the page after the last loaded one. Because followPageNumber rises only on a
        // non-empty page, an empty or failed load asks for the same page again. For example, after
        // page 1, a 20-user reply moves it to 2, and the next call requests 3.
        model.getWorthyFollow(followPageNumber + 1, 20, new FindIndexModel.GetWorthyFollowListener() {
            @Override
            public void doInSuccess(ArrayList<WorthyUserBean> worthyUserList) {
                if (!CollectionUtils.isEmpty(worthyUserList)) {
                    followPageNumber++;
                    model.addWorthyData(worthyUserList);
                    followDetailAdapter.setData(model.getWorthyUserList());
                    followDetailAdapter.notifyDataSetChanged();
                }else{//没有更多数据
                    view.showMsg("没有更多数据了");
                }

                // Reached on both success branches; the failure path also calls loadMoreFinish, so
                // the load-more state always ends.
                view.loadMoreFinish();
            }

            @Override
            public void doInFail(String msg) {
                view.showMsg(msg);
                view.loadMoreFinish();
            }
        });
    }

    private boolean checkLogin() {
        return LoginUtils.isLogin(view.getViewContext());
    }

    @Override
    public void openArticlePageFromEdit(int index) {
        //跳转专题页面
        ARouterEx.Topic.skipToTopicPage(model.getEditFeatureList().get(index).getTopicId()).navigation(view.getViewContext());
    }

    @Override
    public void openMoreFeatures() {
        //打开专题列表页
        ARouterEx.Topic.skipToTopicListActivity().navigation(view.getViewContext());
    }

    @Override
    public void openPersonPageByWorthy(int index) {
        WorthyUserBean worthyUserBean = model.getWorthyUserList().get(index);
        view.openPersonPage(worthyUserBean.getUserId());
    }

    @Override
    public void openPostPageByWorthy(int parentIndex, int childIndex) {
        // parentIndex picks the user and childIndex one of that user's posts; a tap on a user with
        // no posts does nothing.
        List<UserPostBean> userPost = model.getWorthyUserList().get(parentIndex).getUserPost();
        if (CollectionUtils.isEmpty(userPost)) {
            return;
        }

        //跳转文章页面
        ARouterEx.Home.skipToArticlePage(userPost.get(childIndex).getPostId()).navigation(view.getViewContext());

        //埋点：记录进入节点
        YNCommunity.INSTANCE.recordEnterNode("社区主页_发现");
    }

    @Override
    public void followByWorthy(int parentIndex) {
        // Checks login first: a logged-out user is sent to the login page and no request is made.
        if(!checkLogin()){
            view.openLoginPage();
            return;
        }

        WorthyUserBean worthyUserBean = model.getWorthyUserList().get(parentIndex);
        final long userId = worthyUserBean.getUserId();

        // Status 0 means not followed, so it follows; any other value unfollows. For example,
        // status 1 calls unFollowByWorthy.
        if (worthyUserBean.getFollowStatus() == 0) {
            followByWorthy(userId);
        } else {
            unFollowByWorthy(userId);
        }
    }

    /**
     * Overload taking a user id, separate from the index-based followByWorthy(int). The cached
     * list is not changed here; only the broadcast carries the new status.
     */
    private void followByWorthy(long userId){
        model.follow(userId, new FindIndexModel.FollowListener() {
            @Override
            public void doInSuccess(Integer integer) {
                // If the server returns a null status, nothing is broadcast.
                if(integer != null){
                    FollowStatusHelper.notify(userId, integer);//通知关注状态变化
                }
            }

            @Override
            public void doInFail(String msg) {
                view.showMsg(msg);
            }
        });
    }

    private void unFollowByWorthy(long userId){
        // A successful unfollow broadcasts status 0, the value followByWorthy reads as not
        // followed.
        model.unFollow(userId, new FindIndexModel.UnFollowListener() {
            @Override
            public void doInSuccess() {
                FollowStatusHelper.notify(userId, 0);//通知关注状态变化
            }

            @Override
            public void doInFail(String msg) {
                view.showMsg(msg);
            }
        });
    }
}
