/*
 * Drives a paged list of collected posts: init reloads from page one and replaces the list, and
 * loadMoreData requests the next page and adds it. Results flow from the model callback into the
 * view's state methods and into a MultiStaggerPresenter that owns the adapter. That presenter is
 * created lazily in getListAdapter, so getListAdapter must run before init's success callback,
 * loadMoreData's success callback or notifyLikeStatus touch it.
 */
package com.dorrotor.app.person.collect.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.collect.contract.CollectListContract;
import com.dorrotor.app.person.collect.model.CollectListModel;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class CollectListPresenter implements CollectListContract.Presenter {

    private CollectListContract.View mView;
    private CollectListModel mModel;
    private MultiStaggerPresenter staggeredPresenter;
    private RecyclerView.Adapter staggeredAdapter;
    private MultiStaggerModel multiStaggerModel;

    public CollectListPresenter(CollectListModel model, CollectListContract.View view) {
        this.mModel = model;
        this.mView = view;
    }

    /**
     * Next page to request, counted from 1, with pageSize items per page. It advances only after a
     * non-empty page arrives. After init loads page 1 it is 2, so loadMoreData asks for page 2. An
     * empty or failed response leaves it unchanged, so a retry asks for the same page again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    public void init() {

        // Reset so a refresh restarts from the first page, whatever loadMoreData had advanced it
        // to.
        pageNumber = 1;

        mModel.queryCollectList(pageNumber, pageSize, new CollectListModel.CollectListListener() {

            @Override
            public void doInSuccess(ArrayList<PostItemBean> response) {

                if(CollectionUtils.isEmpty(response)) {
                    mView.showContent();
                    mView.showEmptyView();
                } else {
                    mView.showContent();
                    mView.showSuccessView();

                    // A fresh load goes through setPostData, while loadMoreData passes its pages
                    // to setPosts instead.
                    staggeredPresenter.setPostData(response);

                    pageNumber ++;
                }

                // Called after both branches so the refresh state ends whether or not any posts
                // came back.
                mView.refreshFinish();
            }

            @Override
            public void doInFail(String msg) {
                mView.refreshFinish();
                mView.showMsg(msg);
                mView.showContent();
                mView.showErrorView();
            }
        });

    }

    @Override
    public RecyclerView.Adapter getListAdapter() {

        // Each piece is built once and then reused, so repeated calls return the same adapter
        // instance.
        if(multiStaggerModel == null) {
            multiStaggerModel = new MultiStaggerModel();
        }

        if(staggeredPresenter == null) {
            staggeredPresenter = new MultiStaggerPresenter(mView, multiStaggerModel);
        }

        if(staggeredAdapter == null) {
            staggeredAdapter = staggeredPresenter.getAdapter();
        }

        return staggeredAdapter;
    }

    @Override
    public void loadMoreData() {
        mModel.queryCollectList(pageNumber, pageSize, new CollectListModel.CollectListListener() {

            @Override
            public void doInSuccess(ArrayList<PostItemBean> response) {

                // An empty page is treated as the end of the list: only a message is shown and
                // pageNumber does not move.
                if(CollectionUtils.isEmpty(response)) {
                    mView.showMsg("没有更多数据了");
                } else {
                    staggeredPresenter.setPosts(response);

                    pageNumber ++;
                }

                // finishLoadMore is reached on both success branches and on failure, so the
                // load-more state always ends.
                mView.finishLoadMore();

            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
                mView.finishLoadMore();
            }
        });
    }

    @Override
    public void notifyLikeStatus(long postId, boolean likeStatus) {
        staggeredPresenter.updateLikeState(postId, likeStatus);
    }

    public void notifyPostChange(long postId, String title, String coverImage, String content, PostStatusEnum postStatusEnum) {

        // Post details are forwarded only for the UNCOLLECT status, compared through getValue; any
        // other status is ignored.
        if(postStatusEnum.getValue() == PostStatusEnum.UNCOLLECT.getValue()) {
            staggeredPresenter.updatePostInfo(postId, title, coverImage, content);
        }
    }

}
