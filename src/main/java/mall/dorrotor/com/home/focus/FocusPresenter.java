/*
 * Drives the followed-users screen. It owns two lists: a star-of-day strip backed by FocusModel's
 * user list, and a staggered post feed held by MultiStaggerPresenter. init starts the star and
 * feed requests at the same time, and their callbacks arrive in any order. loadMoreData then
 * continues the feed from pageNumber. getAdapter and getTodayStarDetailAdapter create the objects
 * those callbacks use, so both must be called before init's responses arrive. External like,
 * follow, delete and edit events are routed to the matching list, and follow taps in the strip
 * toggle the follow state through the model.
 */
package mall.dorrotor.com.home.focus;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.FollowStatusHelper;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.util.ArrayList;

import mall.dorrotor.com.home.focus.star.adapter.FindStarDetailAdapter;
import mall.ngmm365.com.home.focus.star.listener.StarTodayListener;

/**
 * 关注模块
 */

public class FocusPresenter implements FocusContract.Presenter, StarTodayListener {

    public final FocusContract.View mView;
    public final FocusModel mModel;

    /**
     * Created lazily by getAdapter and handed to the staggered presenter.
     */
    private MultiStaggerModel MultiStaggerModel;

    public MultiStaggerPresenter staggeredPresenter;
    /**
     * Number of posts requested per feed page, both at init and for each load-more.
     */
    private final int focusPageSize = 60;
    /**
     * Next feed page to request. It is set to 1 by init and then to the server's current page plus
     * one after each non-empty page.
     */
    public int pageNumber;

    public FindStarDetailAdapter starDetailAdapter;

    public FocusPresenter(FocusContract.View View, FocusModel model) {
        this.mView = View;
        this.mModel = model;
    }

    @Override
    public void init() {
        pageNumber =1;

        // Only the first 8 star users are requested.
        mModel.getStartOfDayInfo(1, 8, new FocusModel.GetStartOfDayListener() {
            @Override
            public void doInSuccess(ArrayList<UserItemBean> userItemList) {
                mView.showContent();
                if (!CollectionUtils.isEmpty(userItemList)) {
                    mModel.setUserItemList(userItemList);
                    starDetailAdapter.setUserData(userItemList);
                } else {
                    // An empty or null result clears the cached list, so the strip and the
                    // positions used by followFromStarToday stay in step.
                    mModel.clearUserItemList();
                    starDetailAdapter.setUserData(mModel.getUserItemList());
                }

                starDetailAdapter.notifyDataSetChanged();
                // Both request callbacks call refreshFinish, because either one may complete last.
                mView.refreshFinish();
            }

            @Override
            public void doInFail(String message) {
                mView.showMsg(message);
                mView.refreshFinish();
                mView.showError();
            }
        });
        mModel.getFocusData(1, focusPageSize, new FocusModel.GetFocusListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> postList) {
                mView.refreshFinish();
                // For example, if the server reports current page 1, the next loadMoreData asks
                // for page 2.
                pageNumber = postList.getCurrentPage() +1;
                ArrayList<PostItemBean> items = (ArrayList<PostItemBean>) postList.getData();
                // An empty first page clears the staggered list.
                mView.showContent();
                // A null data list is replaced by an empty one before it reaches the staggered
                // presenter.
                staggeredPresenter.init(items == null ? new ArrayList<PostItemBean>() : items);
            }

            @Override
            public void doInFail(String message) {
                mView.refreshFinish();
                mView.showError();
                mView.showMsg(message);
            }
        });
    }

    public void initFeedService() {
        if(null == mView || null == mModel) return;
        // The warm-up runs only for a logged-in user, whose id is read from the login state.
        if(!LoginUtils.isLogin(mView.getViewContext())) return;
        long userId = LoginUtils.getUserId(mView.getViewContext());
        mModel.initFeedService(userId);
    }

    @Override
    public MultiStaggerAdapter getAdapter() {
        // Both objects are built once. Later calls return the same adapter, and the staggered
        // presenter is shared with init and loadMoreData.
        if (MultiStaggerModel == null) {
            MultiStaggerModel = new MultiStaggerModel();
        }

        if (staggeredPresenter == null) {
            staggeredPresenter = new MultiStaggerPresenter(mView, MultiStaggerModel);
            staggeredPresenter.setFromType(3);
        }

        return staggeredPresenter.getAdapter();
    }

    @Override
    public FindStarDetailAdapter getTodayStarDetailAdapter() {
        // Each call builds a new adapter and replaces the field, so later data updates go only to
        // the most recently returned adapter.
        starDetailAdapter = new FindStarDetailAdapter(mView.getViewContext(), this);
        return starDetailAdapter;
    }

    @Override
    public void loadMoreData() {
        mModel.getFocusData(pageNumber, focusPageSize, new FocusModel.GetFocusListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> postList) {
                mView.finishLoadMore();
                ArrayList<PostItemBean> items = (ArrayList<PostItemBean>) postList.getData();
                // An empty page leaves pageNumber unchanged, so a later load-more asks for the
                // same page again.
                if (!CollectionUtils.isEmpty(items)) {
                    pageNumber = postList.getCurrentPage() +1;
                    staggeredPresenter.finishLoadMore(items);
                } else {
                    mView.showMsg("没有更多数据了");
                }
            }

            @Override
            public void doInFail(String message) {
                mView.showMsg(message);
                mView.showError();
                mView.finishLoadMore();
            }

        });
    }

    @Override
    public void notifyLikeStatus(long postId, boolean isLike) {
        staggeredPresenter.notifyLikeStatusChanged(postId, isLike);
    }

    @Override
    public void notifyFollowStatus(long userId, int followStatus) {
        ArrayList<UserItemBean> userItemList = mModel.getUserItemList();
        int index = -1;
        // The loop does not stop at the first match. Every entry with this user id gets the new
        // flag, and index ends at the last match.
        for(int i=0;i<CollectionUtils.size(userItemList);i++){
            UserItemBean u = userItemList.get(i);
            if(u.getUserId() == userId){
                u.setFollow(followStatus == 0 ? false : true);
                index = i;
            }
        }
        // When no cached user matches, the strip is left untouched.
        if(index != -1){
            mModel.setUserItemList(userItemList);
            starDetailAdapter.setUserData(mModel.getUserItemList());
            starDetailAdapter.notifyRecyclerAdapter(index);
        }
    }

    @Override
    public void notifyPostDelete(long postId, long postUserId) {
        staggeredPresenter.notifyPostDelete(postId, postUserId);
    }

    @Override
    public void notifyPostChange(long postId, String title, String content, String cover, PostStatusEnum type) {
        // Only UPDATE events change the feed. Any other status is ignored here.
        if(type.toValue() == PostStatusEnum.UPDATE.toValue()){
            staggeredPresenter.notifyPostChange(postId, title, content, cover);
            return;
        }
    }

    @Override
    public void followFromStarToday(int position) {
        if (!checkLogin()) {
            mView.openLoginPage();
            return;
        }
        // position refers to the strip adapter's row, which matches the model list because both
        // are set from the same list.
        UserItemBean userItemBean = mModel.getUserItemList().get(position);
        long followedUserId = userItemBean.getUserId();
        if (userItemBean.getFollow()) {
            unFollowUser(userItemBean);
            // Unfollow status 0 is broadcast straight away, without waiting for the server reply.
            // A follow, by contrast, is broadcast only after a successful reply.
            FollowStatusHelper.notify(Long.valueOf(followedUserId), 0);
        } else {
            followUser(userItemBean);
        }
    }

    private void followUser(UserItemBean userItemBean) {
        mModel.follow(userItemBean.getUserId(), new FocusModel.FollowListener() {
            @Override
            public void doInSuccess(Integer data) {
                // A successful follow with null data sends no broadcast, because
                // FollowStatusHelper needs a status value.
                if(null == data){
                    return;
                }
                FollowStatusHelper.notify(Long.valueOf(userItemBean.getUserId()), data);
            }

            @Override
            public void doInFail(String message) {
                mView.showMsg(message);
            }
        });
    }

    private void unFollowUser(UserItemBean userItemBean) {
        mModel.unFollow(userItemBean.getUserId(), new FocusModel.UnFollowListener() {
            // Nothing is done on success, because the unfollow status was already broadcast when
            // the tap was handled.
            @Override
            public void doInSuccess() {

            }

            @Override
            public void doInFail(String message) {
                mView.showMsg(message);
            }
        });
    }

    @Override
    public void openPersonPageFromStartToday(int position) {
        // Opens the profile of the star user at this strip position, read from the model's cached
        // list.
        UserItemBean userItemBean = mModel.getUserItemList().get(position);
        long userId = userItemBean.getUserId();
        mView.openPersonPage(userId);
    }

    private boolean checkLogin(){
        return LoginUtils.isLogin(mView.getViewContext());
    }

}
