/*
 * Drives the like list screen: it pages through likers via the model, pushes the model's list into
 * the adapter and tells the view when refresh or load-more ends. Row taps arrive through
 * LikeItemCallback; follow taps check login, then follow or unfollow through the model and update
 * the row's status. Follow changes are broadcast with FollowStatusHelper, and changes from
 * elsewhere are applied by notifyFollowStatus. getAdapter must run before any fetch succeeds,
 * because every success path writes to likeListAdapter.
 */
package mall.dorrotor.com.home.post.like.presenter;

import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.event.status.FollowStatusHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.like.adapter.LikeListDelegateAdapter;
import mall.dorrotor.com.home.post.like.contract.LikeListContract;
import callback.LikeItemCallback;
import mall.dorrotor.com.home.post.like.model.LikeListModel;

public class LikeListPresenter implements LikeListContract.Presenter, LikeItemCallback {
    public final LikeListContract.View mView;
    public final LikeListModel mModel;

    /**
     * Next page to request, 1-based with 10 rows per page: init loads page 1 and leaves it at 2,
     * and each successful getMoreData fetches the current value and then adds one.
     */
    public int pageNumber = 1;

    public LikeListDelegateAdapter likeListAdapter;

    public LikeListPresenter(LikeListContract.View mView, LikeListModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }

    @Override
    public void init() {
        // Resetting here lets a refresh restart from the first page; on success the stored list is
        // replaced rather than appended to.
        pageNumber = 1;
        mModel.fetchLikeData(mModel.getArticleId(), mModel.getArticleType(), pageNumber, 10, new LikeListModel.FetchLikeDataListener() {
            @Override
            public void doInSuccess(ArrayList<LikeItemBean> data) {
                // An empty first page shows the empty state and leaves pageNumber and the stored
                // list as they were.
                if(CollectionUtils.isEmpty(data)) {
                    mView.refreshFinish();
                    mView.showEmpty();
                    return;
                }
                pageNumber++;
                mModel.setLikeList(data);
                likeListAdapter.setItems(mModel.getLikeList());
                likeListAdapter.notifyDataSetChanged();
                mView.refreshFinish();
                mView.showContent();
            }

            @Override
            public void doInFail(String msg) {
                mView.refreshFinish();
                mView.showError();
            }
        });
    }

    @Override
    public void getMoreData() {
        // Uses the current pageNumber without resetting it, so init must have stored a first page
        // before load-more can append.
        mModel.fetchLikeData(mModel.getArticleId(), mModel.getArticleType(), pageNumber, 10, new LikeListModel.FetchLikeDataListener() {
            @Override
            public void doInSuccess(ArrayList<LikeItemBean> data) {
                pageNumber++;
                mModel.addLikeList(data);
                likeListAdapter.setItems(mModel.getLikeList());
                likeListAdapter.notifyDataSetChanged();
                mView.finishLoadMore();
            }

            @Override
            public void doInFail(String msg) {
                mView.finishLoadMore();
            }
        });
    }

    @Override
    public LikeListDelegateAdapter getAdapter() {
        // Builds a fresh adapter on each call and replaces the field, so callbacks update
        // whichever adapter was made last.
        likeListAdapter = new LikeListDelegateAdapter(mView.getViewContext(), this);
        return likeListAdapter;
    }

    @Override
    public void notifyFollowStatus(long userId, int newFollowStatus) {
        // Every row with a matching user id is updated, so duplicates all change; the adapter is
        // redrawn only if at least one row matched.
        boolean needUpdateFlag = false;
        ArrayList<LikeItemBean> likeItemBeans = mModel.getLikeList();
        for(int i=0;i<CollectionUtils.size(likeItemBeans);i++){
            LikeItemBean likeItemBean = likeItemBeans.get(i);
            if(likeItemBean.getUserId() == userId) {
                likeItemBean.setFollowStatus(newFollowStatus);
                needUpdateFlag = true;
            }
        }

        if(needUpdateFlag) {
            mModel.setLikeList(likeItemBeans);
            likeListAdapter.setItems(mModel.getLikeList());
            likeListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(int position) {
        ArrayList<LikeItemBean> likeList = mModel.getLikeList();
        LikeItemBean likeItemBean = likeList.get(position);
        long targetUserId = likeItemBean.getUserId();
        mView.openPersonPage(targetUserId);
    }

    @Override
    public void onFollowClick(int position) {
        if(!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }

        ArrayList<LikeItemBean> likeList = mModel.getLikeList();
        LikeItemBean likeItemBean = likeList.get(position);

        // A status of 0 is treated as not following and any other value as following, so a tap
        // toggles between follow and unfollow.
        if(likeItemBean.getFollowStatus() == 0) {
            follow(position, likeItemBean);
        }else {
            //先通知一下，再使用请求
            FollowStatusHelper.notifySticky(likeItemBean.getUserId(), 0);
            unFollow(position, likeItemBean);
        }
    }

    private void follow(final int position, final LikeItemBean likeItemBean) {
        long targetUserId = likeItemBean.getUserId();
        mModel.followUser(targetUserId, new LikeListModel.FollowUserListener() {
            @Override
            public void doInSuccess(Integer newFollowStatus) {
                likeItemBean.setFollowStatus(newFollowStatus);
                likeListAdapter.notifyItemChanged(position);
                // Other screens learn of the new status only after the server confirms it, unlike
                // unfollow, which broadcasts before its request.
                FollowStatusHelper.notifySticky(likeItemBean.getUserId(), newFollowStatus);

            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    private void unFollow(final int position, final LikeItemBean likeItemBean) {
        long targetUserId = likeItemBean.getUserId();
        mModel.unFollowUser(targetUserId, new LikeListModel.UnFollowUserListener() {
            @Override
            public void doInSuccess() {
                // The position captured at tap time is redrawn; unfollow success does not
                // broadcast again, as 0 was already sent before the request.
                likeItemBean.setFollowStatus(0);
                likeListAdapter.notifyItemChanged(position);
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }
}
