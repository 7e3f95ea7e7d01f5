/*
 * Drives the paged list of the logged-in user's posts. init loads page 1 and hands it to the inner
 * MultiStaggerPresenter, and loadMoreData requests the page held in pageNumber and appends. Like
 * and edit notifications are forwarded to the inner presenter. getAdapter is what creates that
 * inner presenter, so it must run before a success callback or a notify method uses it. pageNumber
 * is shared by both loads and is advanced from the server's reported current page after each
 * non-empty response.
 */
package com.dorrotor.app.person.publish;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.util.ArrayList;

public class PersonPublishPostPresenter implements PersonPublishPostContract.Presenter {

    public MultiStaggerPresenter staggeredPresenter;

    public final PersonPublishPostContract.View mView;
    private final PersonPublishPostModel mModel;

    public int pageNumber;
    /**
     * Every request, first page or later, asks for 20 items.
     */
    private final int pageSize = 20;

    public PersonPublishPostPresenter(PersonPublishPostContract.View view, PersonPublishPostModel model) {
        this.mView = view;
        this.mModel = model;
    }

    @Override
    public void init() {
        // A refresh always starts over at page 1, however far load-more had gone.
        pageNumber = 1;

        // The logged-in user id is passed as both the user id and the follow id.
        mModel.getPublishPostArticle(mView.getViewContext(), LoginUtils.getUserId(mView.getViewContext()), LoginUtils.getUserId(mView.getViewContext())
                , pageNumber, pageSize, new PersonPublishPostModel.GetPublishPostListener() {
                    @Override
                    public void doInSuccess(BaseListResponse<PostItemBean> Response) {

                        ArrayList<PostItemBean> list = Response.getData();
                        // An empty first page shows the empty state and leaves pageNumber at 1.
                        if (CollectionUtils.isEmpty(list)) {
                            mView.showEmpty();
                        } else {
                            // The next page comes from the server's own current page, not from a
                            // local counter. For example, a reply for page 1 sets pageNumber to 2
                            // for the next loadMoreData.
                            pageNumber = Response.getCurrentPage() + 1;
                            // The first page goes through setPostData, while load-more uses
                            // setPosts.
                            staggeredPresenter.setPostData(list);

                            mView.showContent();
                        }

                        // Runs for both the empty and the non-empty case, so the refresh indicator
                        // stops either way.
                        mView.refreshFinish();
                    }

                    @Override
                    public void doInFail(String msg) {
                        mView.refreshFinish();
                        mView.showError();
                        mView.showMsg(msg);
                    }
                });
    }

    @Override
    public void loadMoreData() {
        mModel.getPublishPostArticle(mView.getViewContext(), LoginUtils.getUserId(mView.getViewContext()), LoginUtils.getUserId(mView.getViewContext())
                , pageNumber, pageSize, new PersonPublishPostModel.GetPublishPostListener() {
                    @Override
                    public void doInSuccess(BaseListResponse<PostItemBean> Response) {
                        // Stops the load-more indicator before the list is checked, so it ends
                        // even when no data came back.
                        mView.finishLoadMore();

                        ArrayList<PostItemBean> list = Response.getData();
                        // An empty page leaves pageNumber unchanged, so the next load-more asks
                        // for the same page again.
                        if (CollectionUtils.isEmpty(list)) {
                            mView.showMsg("没有更多数据了");
                            return;
                        }

                        pageNumber = Response.getCurrentPage() + 1;
                        staggeredPresenter.setPosts(list);
                    }

                    @Override
                    public void doInFail(String msg) {
                        mView.showMsg(msg);
                        mView.finishLoadMore();
                    }
                });
    }

    @Override
    public MultiStaggerAdapter getAdapter() {
        // Each call builds a new inner presenter and adapter, replacing any earlier one that later
        // callbacks would otherwise have used.
        staggeredPresenter = new MultiStaggerPresenter(mView, new MultiStaggerModel());
        return staggeredPresenter.getAdapter();
    }

    @Override
    public void notifyLikeStatus(long postId, boolean isLike) {
        staggeredPresenter.updateLikeState(postId, isLike);
    }

    @Override
    public void notifyPostChange(long postId, String title, String content, String firstImage, PostStatusEnum status) {
        // Only the UPDATE status changes the shown post, and statuses are compared by their
        // values. Any other status is ignored.
        if (status.getValue() == PostStatusEnum.UPDATE.getValue()) {
            staggeredPresenter.updatePostInfo(postId, title, content, firstImage);
        }
    }
}
