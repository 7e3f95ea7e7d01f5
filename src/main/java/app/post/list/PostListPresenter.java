/*
 * Drives paginated loading of posts into a staggered list adapter and reports load states to the
 * view. createAdapter must run before any load or like update, because the callbacks and
 * updateItem use the adapter it creates. loadFirstPage resets currentPage to 1, and each
 * successful response then sets it, so loadNextPage requests the page after the last one received.
 */
package app.post.list;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PostListPresenter {

    public final PostListApi repository;

    public final PostListView view;

    public MultiStaggerPresenter adapter;

    public int currentPage;

    public final int PAGE_SIZE = 20;

    public PostListPresenter(final PostListApi repository, final PostListView view) {
        this.repository = repository;
        this.view = view;
    }

    public MultiStaggerAdapter createAdapter(){
        adapter = new MultiStaggerPresenter(view, new MultiStaggerModel());
        return adapter.getAdapter();
    }

    public void loadFirstPage(final int orderType, final long tagId) {
        currentPage = 1;
        repository.fetchPosts(orderType, tagId, currentPage, PAGE_SIZE, new PostListApi.PostListCallback() {
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> response) {
                if (response == null) {
                    view.showNetError();
                    view.finishLoading();
                    return;
                }
                final List<PostItemBean> posts = response.getData();
                if (CollectionUtils.isCollectionEmpty(posts)) {
                    // An empty first page is shown as a network error, not as an empty list.
                    view.showNetError();
                } else {
                    // The next page comes from the page the server reports, not from a local
                    // counter; for example, a response for page 1 sets currentPage to 2.
                    currentPage = response.getCurrentPage() + 1;
                    view.showContent();
                    adapter.setPostData(posts);
                }
                view.finishLoading();
            }

            @Override
            public void doInFail(String desc) {
                view.finishLoading();
                // A first-page failure also dismisses a dialog, which the next-page failure path
                // does not do.
                view.dismissDialog();
                view.showError(desc);
            }
        });
    }

    public void loadNextPage(final int orderType, final long tagId) {
        repository.fetchPosts(orderType, tagId, currentPage, PAGE_SIZE, new PostListApi.PostListCallback() {
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> response) {
                // A null response is treated like an empty page. The view then shows the
                // no-more-data message, and currentPage stays unchanged, so a later load retries
                // the same page.
                final List<PostItemBean> posts = response == null ? null : response.getData();
                if (CollectionUtils.isCollectionEmpty(posts)) {
                    view.showError("没有更多数据了");
                } else {
                    currentPage = response.getCurrentPage() + 1;
                    adapter.setPosts(posts);
                }
                view.finishLoadMore();
            }

            @Override
            public void doInFail(String desc) {
                view.showError(desc);
                view.finishLoadMore();
            }
        });
    }

    /**
     * 更新点赞状态
     *
     * @param postId 帖子id
     * @param isLiked 是否点赞
     */
    public void updateItem(final long postId, final boolean isLiked) {
        adapter.updateLikeState(postId, isLiked);
    }
}
