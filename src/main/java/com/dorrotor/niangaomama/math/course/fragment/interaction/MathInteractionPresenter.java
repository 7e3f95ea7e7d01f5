/*
 * Fetches a topic's posts from PostRepository in pages of pageSize and updates the view.
 * loadFirstPage stores the topic and resets paging, loadMore requests the next page for that
 * stored topic, and likePost sends a like change and, when it succeeds, announces it through
 * PostLikeNotifier. pageNum and topicId carry over between calls, so loadMore relies on an earlier
 * loadFirstPage.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.PostRepository;

import event.PostLikeNotifier;

import java.util.ArrayList;

public class MathInteractionPresenter {
    public final MathInteractionView view;
    public final PostRepository repository;
    public final Context context;

    /**
     * Holds the next page to request, taken as the server's reported page plus one. For example, a
     * first response that reports page 1 makes the next loadMore ask for page 2, with 10 items per
     * page.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public long topicId;

    public MathInteractionPresenter(MathInteractionView view) {
        this.view = view;
        this.context = view.getContext2();
        this.repository = PostRepository.getInstance();
    }

    public void loadFirstPage(long topicId){
        this.topicId = topicId;

        this.pageNum = 1;
        this.repository.getTopicPosts(topicId, pageNum, pageSize).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this + "init") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> response) {
                view.showContent();
                // 保存 page
                pageNum = response.getCurrentPage() + 1;

                // 展示列表
                ArrayList<PostItemBean> items = response.getData();
                // An empty first page turns load more off and clears the shown posts.
                if (CollectionUtils.isCollectionEmpty(items)) {
                    view.setEnableLoadMore(false);
                    view.showPosts(new ArrayList<>(), false);
                } else {
                    view.setEnableLoadMore(true);
                    view.showPosts(items, false);
                }
                view.finishRefresh();
            }

            @Override
            public void onFail(Throwable throwable) {
                // After a failed first load the posts on screen stay as they were, while pageNum
                // stays reset to 1.
                view.finishRefresh();
                view.dismissDialog();
                view.showToast17(throwable.getMessage());
            }
        });
    }

    public void likePost(long topicId, long postId, int mediaType,  boolean beAdd) {
        repository.likePost(topicId, postId, mediaType, beAdd).subscribe(new HttpRxObserver<Boolean>(context, this + "likePost") {
            @Override
            public void onValue(Boolean value) {
                // Other listeners learn of the like change only after the server call succeeds.
                PostLikeNotifier.notifyLikeChanged(postId, beAdd);
            }
        });
    }

    public void loadMore() {
        repository.getTopicPosts(topicId, pageNum, pageSize).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this + "loadMoreData") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> responseWrapper) {
                // The load-more state is ended first, so it finishes on both the empty path and
                // the non-empty path.
                view.finishLoadMore();
                ArrayList<PostItemBean> items = responseWrapper.getData();

                // An empty page shows a toast and returns without changing pageNum or turning load
                // more off, so the next attempt requests the same page again.
                if (CollectionUtils.isCollectionEmpty(items)) {
                    view.showToast17("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    return;
                }
                pageNum = responseWrapper.getCurrentPage() + 1;
                view.showPosts(items, true);
            }

            @Override
            public void onFail(Throwable throwable) {
                view.showToast17(throwable.getMessage());
                view.finishLoadMore();
            }
        });
    }
}
