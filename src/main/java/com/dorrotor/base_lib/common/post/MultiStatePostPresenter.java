/*
 * Loads pages of posts for one of three post types and feeds them into a MultiStaggerPresenter
 * adapter, or shows the empty adapter when the first page is empty. refresh resets pageNumber to 1
 * and picks a loader by type code. loadMore picks the matching loader using the current
 * pageNumber. Published and essence posts come as paged responses carrying a total and the
 * server's current page. Liked posts come as a plain list, so paging for them is counted locally.
 * createStaggerAdapter and createEmptyAdapter must run before any load, since the render methods
 * use staggerController and emptyAdapter.
 */
package com.dorrotor.base_lib.common.post;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.post.empty.PostEmptyAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MultiStatePostPresenter {
    /**
     * Every request asks for 20 posts.
     */
    public final int pageSize = 20;

    /**
     * Next page to request. It is reset to 1 by refresh and advanced only after a non-empty page.
     */
    public int pageNumber;

    public final PostListView view;
    public final PostDataSource dataSource;

    public MultiStaggerPresenter staggerController;

    public PostEmptyAdapter emptyAdapter;

    public final Context context;

    public MultiStatePostPresenter(PostListView view, PostDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.context = view.getContext2();
    }

    public PostEmptyAdapter createEmptyAdapter() {
        int currentState = dataSource.getPostType();
        emptyAdapter = new PostEmptyAdapter(view.getContext2(), currentState);

        return emptyAdapter;
    }

    public MultiStaggerAdapter createStaggerAdapter() {
        MultiStaggerModel model = new MultiStaggerModel();
        staggerController = new MultiStaggerPresenter(view, model);

        return staggerController.getAdapter();
    }

    public void refresh() {
        pageNumber = 1;

        int currentState = dataSource.getPostType();

        // Codes 1, 3 and 2 select published, essence and liked posts. Any other code sends no
        // request, so the refresh indicator is never finished.
        if (currentState == 1) {
            loadPublishPosts();
        } else if (currentState == 3) {
            loadEssencePosts();
        } else if (currentState == 2) {
            loadLikePosts();
        }
    }

    public final void loadEssencePosts() {
        // Essence posts are requested with the logged-in user's id plus the followed user's id.
        long userId = UserPrefs.getUserId(view.getContext2());
        long followId = dataSource.getFollowId();
        dataSource.fetchEssencePosts(pageNumber, pageSize, userId, followId).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this +"getEssencePostList") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> response) {
                // The total is reported before rendering, so the count updates even when the page
                // is empty.
                view.setEssenceCount(response.getTotalNumber());
                renderPageResponse(response);
            }

            @Override
            public void onFail(Throwable e) {
                // A null throwable is ignored, so the refresh indicator and dialog stay as they
                // are.
                if (e != null) {
                    handleLoadError(e.getMessage());
                }
            }
        });
    }

    public final void handleLoadError(String error) {
        if (view == null) {
            return;
        }
        // Order matters: the refresh spinner stops, dismissDialog disables load-more in the
        // fragment, then the message is shown.
        view.finishRefresh();
        view.dismissDialog();
        view.showError(error);
    }

    public final void loadLikePosts() {
        // Here the follow id itself is used as the user whose liked posts are listed.
        long userId = dataSource.getFollowId();
        dataSource.fetchLikedPosts(pageNumber, pageSize, userId).subscribe(new HttpRxObserver<List<PostItemBean>>(context, this +"getLikePostList") {
            @Override
            public void onValue(List<PostItemBean> data) {
                renderLikePosts(data);
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null) {
                    handleLoadError(e.getMessage());
                }
            }
        });
    }

    public final void loadPublishPosts() {
        long userId = UserPrefs.getUserId(view.getContext2());
        long followId = dataSource.getFollowId();
        dataSource.fetchPublishedPosts(pageNumber, pageSize, userId, followId).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this +"getPublishPostList") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> response) {
                // Same flow as essence, except the total goes to the published count.
                view.setPublishCount(response.getTotalNumber());
                renderPageResponse(response);
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null) {
                    handleLoadError(e.getMessage());
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void renderPageResponse(@NonNull BaseListResponse<PostItemBean> response) {
        if (view == null) {
            return;
        }
        List<PostItemBean> posts = response.getData();
        // showContent also re-enables load-more, so the empty branch below must turn it off again.
        view.showContent();
        if (CollectionUtils.isCollectionEmpty(posts)) {
            // 展示空布局
            view.setEnableLoadMore(false);
            // Passing nulls to updateAdapterNew clears the staggered section before the empty
            // layout is shown.
            staggerController.updateAdapterNew(null, null);
            emptyAdapter.setShowEmpty(true);
            emptyAdapter.notifyDataSetChanged();
        } else {
            view.setEnableLoadMore(true);
            // The next page follows the server's page, not a local counter. For example,
            // currentPage 1 gives pageNumber 2.
            pageNumber = response.getCurrentPage() + 1;
            // A first page goes through setPostData, while pages from loadMore go through
            // setPosts.
            staggerController.setPostData(posts);
        }
        view.finishRefresh();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void renderLikePosts(List<PostItemBean> posts) {
        if (view == null) {
            return;
        }

        view.showContent();

        if (CollectionUtils.isCollectionEmpty(posts)) {
            // 展示空布局
            view.setEnableLoadMore(false);
            staggerController.updateAdapterNew(null, null);
            emptyAdapter.setShowEmpty(true);
            emptyAdapter.notifyDataSetChanged();

        } else {
            view.setEnableLoadMore(true);
            // The liked list carries no page info, so the page is counted locally. After the first
            // page, 1 becomes 2.
            pageNumber++;
            // This cast requires the service to return an ArrayList; any other List type throws
            // ClassCastException.
            staggerController.setPostData((ArrayList<PostItemBean>) posts);
        }

        view.finishRefresh();
    }

    public void loadMore() {
        // Unlike refresh, pageNumber is not reset, so the request continues from the last advanced
        // page.
        int currentState = dataSource.getPostType();

        if (currentState == 1) {
            loadMorePublishPosts();
        } else if (currentState == 3) {
            loadMoreEssencePosts();
        } else if (currentState == 2) {
            loadMoreLikePosts();
        }
    }

    public final void loadMoreEssencePosts() {
        long userId = UserPrefs.getUserId(view.getContext2());
        long followId = dataSource.getFollowId();
        dataSource.fetchEssencePosts(pageNumber, pageSize, userId, followId).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this +"getEssencePostList") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> response) {
                appendPageResponse(response);
            }

            @Override
            public void onFail(Throwable e) {
                handleMoreError(e.getMessage());
            }
        });
    }

    public final void handleMoreError(String error) {
        // The error shows first, then the load-more indicator ends.
        view.showError(error);
        view.finishLoadMore();
    }

    public final void loadMoreLikePosts() {
        long userId =dataSource.getFollowId();
        dataSource.fetchLikedPosts(pageNumber, pageSize, userId).subscribe(new HttpRxObserver<List<PostItemBean>>(context, this +"getLikePostList") {
            @Override
            public void onValue(List<PostItemBean> data) {
                appendLikePosts(data);
            }

            @Override
            public void onFail(Throwable e) {
                String message = e.getMessage();
                handleMoreError(message);
            }
        });
    }

    public final void loadMorePublishPosts() {
        long userId = UserPrefs.getUserId(view.getContext2());
        long followId = dataSource.getFollowId();
        dataSource.fetchPublishedPosts(pageNumber, pageSize, userId, followId).subscribe(new HttpRxObserver<BaseListResponse<PostItemBean>>(context, this +"getPublishPostList") {
            @Override
            public void onValue(BaseListResponse<PostItemBean> response) {
                appendPageResponse(response);
            }

            @Override
            public void onFail(Throwable e) {
                handleMoreError(e.getMessage());
            }
        });
    }

    public final void appendPageResponse(@NonNull BaseListResponse<PostItemBean> response) {
        // The indicator ends before either branch runs, so it stops even when no data arrives.
        view.finishLoadMore();
        List<PostItemBean> posts = response.getData();
        if (CollectionUtils.isCollectionEmpty(posts)) {
            // An empty page leaves pageNumber unchanged, so the next load-more asks for the same
            // page again.
            view.showError("没有更多数据了");
        } else {
            pageNumber = response.getCurrentPage() + 1;
            staggerController.setPosts(posts);
        }
    }

    public final void appendLikePosts(@NonNull List<PostItemBean> posts) {
        view.finishLoadMore();

        if (CollectionUtils.isCollectionEmpty(posts)) {
            view.showError("没有更多数据了");
        } else {
            // Local paging for liked posts, for example 2 becomes 3.
            pageNumber += 1;
            staggerController.setPosts(posts);
        }
    }
    public void updateLikeStatus(long postId, boolean newState) {
        staggerController.updateLikeState(postId, newState);
    }

    public void updatePost(long postId, String postName, String postContent, String imgUrl, PostStatusEnum status) {
        // Only the UPDATE status is applied, compared by value. Every other status is ignored.
        if (status.getValue() == PostStatusEnum.UPDATE.getValue()) {
            staggerController.updatePostInfo(postId, postName, postContent, imgUrl);
        }
    }
}
