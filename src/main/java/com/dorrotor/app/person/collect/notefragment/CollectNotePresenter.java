/*
 * Drives paging for the collected-notes list: it asks CollectListModel for pages of 10 posts and
 * feeds results into a lazily created MultiStaggerPresenter, whose adapter the fragment displays.
 * init restarts at page one and loadMoreData continues from pageNumber, which only advances after
 * a non-empty page. Like and post-change updates go straight to the staggered presenter.
 */
package com.dorrotor.app.person.collect.notefragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.collect.model.CollectListModel;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class CollectNotePresenter extends CollectNoteContract.Presenter {

    private CollectListModel mModel;
    private CollectNoteContract.View mView;
    /**
     * Next page to request, starting at 1: after init loads page 1 it becomes 2, and a successful
     * load-more then requests page 2 and moves it to 3.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private MultiStaggerModel MultiStaggerModel;
    private com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter staggeredPresenter;
    private RecyclerView.Adapter staggeredAdapter;

    public CollectNotePresenter(CollectNoteContract.View view){
        mModel = new CollectListModel(view.getContext());
        mView = view;
    }

    @Override
    public void init() {
        pageNumber = 1;

        mModel.queryCollectList(pageNumber, pageSize, new CollectListModel.CollectListListener() {
            @Override
            public void doInSuccess(ArrayList<PostItemBean> postItemBeanList) {
                mView.refreshFinish();

                // An empty first page shows the empty state and leaves pageNumber at 1.
                if(CollectionUtils.isEmpty(postItemBeanList)) {
                    mView.showEmpty();
                } else {
                    mView.showContent();
                    staggeredPresenter.setPostData(postItemBeanList);
                    pageNumber ++;
                }
            }

            @Override
            public void doInFail(String msg) {
                mView.refreshFinish();
                mView.showMsg(msg);
                // On failure the message is shown as a toast and the content state is shown.
                mView.showContent();

            }
        });
    }

    @Override
    public void loadMoreData() {
        mModel.queryCollectList(pageNumber, pageSize, new CollectListModel.CollectListListener() {
            @Override
            public void doInSuccess(ArrayList<PostItemBean> postItemBeanList) {
                // An empty page keeps pageNumber unchanged, so the next load-more asks for the
                // same page again.
                if(CollectionUtils.isEmpty(postItemBeanList)) {
                    mView.showMsg("没有更多数据了");
                }else {
                    staggeredPresenter.setPosts(postItemBeanList);

                    pageNumber ++;
                }

                // finishLoadMore runs after both success branches and on failure, so every
                // load-more request ends its indicator.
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
    public RecyclerView.Adapter getListAdapter(){
        // Each object is created once and reused, so repeated calls return the same adapter the
        // fragment already added.
        if (null == MultiStaggerModel) {
            MultiStaggerModel = new MultiStaggerModel();
        }

        if (null == staggeredPresenter) {
            staggeredPresenter = new com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter(mView, MultiStaggerModel);
            staggeredPresenter.setItemOffset(2);
        }
        if (null == staggeredAdapter) {
            staggeredAdapter = staggeredPresenter.getAdapter();
        }
        return staggeredAdapter;
    }

    @Override
    public void notifyLikeStatus(long postId, boolean statusLike) {
        staggeredPresenter.updateLikeState(postId, statusLike);
    }

    public void notifyPostChange(long postId, String postTitle, String postContent, String postCover,
                                 PostStatusEnum postStatusEnum) {
        // Only the UNCOLLECT status, compared by value, updates the item's title, content and
        // cover; other statuses leave the item unchanged.
        if(postStatusEnum.getValue() == PostStatusEnum.UNCOLLECT.getValue()) {
            staggeredPresenter.updatePostInfo(postId, postTitle, postContent, postCover);
        }
    }

}
