/*
 * Drives a paged post list for a topic. refresh loads page 1 and either fills the staggered
 * adapter or redraws the empty adapter. loadMore requests the page held in currentPage and adds
 * its posts. Both calls go through the repository callback and report progress to the view.
 * createStaggerAdapter and createEmptyAdapter must be called before any load, because the
 * callbacks use the helper and adapter they store. onAction only tells the view that refreshing
 * finished.
 */
package app.post;

import android.annotation.SuppressLint;

import app.common.ActionCallback;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.home.topic.detail.posts.empty.EmptyAdapter;

public class PostListPresenter implements ActionCallback {

    public final PostListRepository repository;
    private final PostListView view;
    public final int orderType;

    /**
     * This is the next page to request. refresh sets it to 1, and a successful load sets it to the
     * server's page plus one, so after page 2 loads it becomes 3.
     */
    private int currentPage;
    private MultiStaggerPresenter staggerHelper;
    private EmptyAdapter emptyAdapter;

    public PostListPresenter(PostListRepository repository, PostListView view, int orderType) {
        this.repository = repository;
        this.view = view;
        this.orderType = orderType;
    }

    @Override
    public void onAction() {
        view.onRefreshComplete();
    }

    public MultiStaggerAdapter createStaggerAdapter() {
        staggerHelper = new MultiStaggerPresenter(view, new MultiStaggerModel());
        return staggerHelper.getAdapter();
    }

    public EmptyAdapter createEmptyAdapter() {
        emptyAdapter = new EmptyAdapter(view.getContext2(), this);
        return emptyAdapter;
    }

    public void refresh(long topicId) {
        currentPage = 1;
        repository.loadPosts(orderType, 1, 20, topicId, new PostListRepository.PostListCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> pager) {
                view.showContent();
                // Here the page advances even when the returned list is empty; loadMore advances
                // it only on non-empty results.
                currentPage = pager.getCurrentPage() + 1;
                final List<PostItemBean> content = pager.getData();
                // An empty first page disables load-more, marks that there is no more data and
                // redraws the empty adapter.
                if (CollectionUtils.isCollectionEmpty(content)) {
                    view.setEnableLoadMore(false);
                    view.setHasMoreData(false);
                    emptyAdapter.setHasContent(true);
                    emptyAdapter.notifyDataSetChanged();
                } else {
                    view.setHasMoreData(true);
                    view.setEnableLoadMore(true);
                    staggerHelper.setPostData(content);
                }
                view.onLoadComplete();
            }

            @Override
            public void doInFail(String msg) {
                view.onLoadComplete();
                view.dismissDialog();
                view.showError(msg);
            }
        });
    }

    public void loadMore() {
        // loadMore uses the repository's stored topic id, while refresh uses the one passed in, so
        // the two can request different topics.
        long topicId = repository.getTopicId();
        repository.loadPosts(orderType, currentPage, 20, topicId, new PostListRepository.PostListCallback() {

            @Override
            public void onSuccess(BaseListResponse<PostItemBean> pager) {
                view.finishLoadMore();
                // A null pager is treated like an empty page. currentPage then stays unchanged, so
                // the same page is requested next time.
                final List<PostItemBean> content = pager == null ? null : pager.getData();
                if (CollectionUtils.isCollectionEmpty(content)) {
                    view.showError("没有更多数据了");
                } else {
                    currentPage = pager.getCurrentPage() + 1;
                    staggerHelper.setPosts(content);
                }
            }

            @Override
            public void doInFail(String msg) {
                view.showError(msg);
                view.finishLoadMore();
            }
        });
    }

    public void updateFavorite(long postId, boolean like) {
        staggerHelper.updateLikeState(postId, like);
    }

    public void onPostStatusChanged(long postId, String cover, String videoUrl, String title, PostStatusEnum status) {
        // Only status values equal to UPDATE change a post; any other status is ignored.
        if (status.getValue() == PostStatusEnum.UPDATE.getValue()) {
            staggerHelper.updatePostInfo(postId, cover, videoUrl, title);
        }
    }
}
