/*
 * Keeps paging state for one post tab and turns refresh and load-more into post-list requests.
 * Results go into a MultiStaggerPresenter adapter, and status calls go to PostListView.
 * buildAdapter must run before any response arrives, since both callbacks use adapter. refresh
 * starts again at page 1 and, when topic insertion is on, fetches pinned topics together with the
 * page; loadMore continues from the page after the last one returned.
 */
package mall.dorrotor.com.home.recommend.posts;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecommendPostsPresenter {
    public final int pageSize = 60;
    /**
     * Next page to request: refresh sets it to 1, and a response sets it to the server's current
     * page plus one, so page 1 leads to 2.
     */
    public int page;
    public final PostListView view;
    public final PostRepository repository;

    public MultiStaggerModel model;
    public MultiStaggerPresenter adapter;
    public ArrayList<TopicPinBean> topics;

    public long tagId = 0;
    public boolean insertTopic;//是否插入主题
    public int tabType;//广场列表类型


    public RecommendPostsPresenter(PostListView view, PostRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Model and adapter are created once and reused, so every call returns the same adapter.
     */
    public MultiStaggerAdapter buildAdapter() {
        if (model == null) {
            model = new MultiStaggerModel();
        }
        if (adapter == null) {
            adapter = new MultiStaggerPresenter(view, model);
            adapter.setItemOffset(4);
        }
        return adapter.getAdapter();
    }

    public final boolean hasFilter() {
        // False only for tab type 3 with tag id 0; refresh then just dismisses the dialog.
        return tagId != 0 || tabType != 3;
    }


    public void refresh() {
        if (!hasFilter()) {
            view.dismissDialog();
            return;
        }
        //每次刷新都请求第一页,所以要重置
        page = 1;
        HttpRxObserver<BaseListResponse<PostItemBean>> observer = new HttpRxObserver<BaseListResponse<PostItemBean>>("isNeedInsertTopic") {


            @Override
            public void onValue(BaseListResponse<PostItemBean> value) {
                page = value.getCurrentPage() + 1;
                ArrayList<PostItemBean> data = value.getData();
                if (CollectionUtils.isCollectionEmpty(data)) {
                    // An empty first page shows the network-error state; page has already
                    // advanced.
                    view.showNetError();
                } else {
                    view.showContent();
                    // Topics stay null on tabs that never insert them.
                    adapter.setMixedData(data, topics);
                }
                view.finishRefresh();
            }

            @Override
            public void onFail(Throwable e) {
                view.finishRefresh();
                view.dismissDialog();
                view.showError("网络开小差,请稍后重试");
            }

            @Override
            public void onSubscribed(Disposable disposable) {

            }
        };
        if (insertTopic) {
            // A failed topic request becomes an empty list so posts still show; zip stores the
            // topics before the post page reaches the observer, and a post failure goes to onFail.
            Observable.zip(repository.requestTopicPins(view.getContext2()).onErrorReturnItem(new ArrayList<>())
                    , repository.requestPostList(new PostListReq(tabType, tagId, page, pageSize)),
                    (topics, postList) -> {
                        //保存主题
                        RecommendPostsPresenter.this.topics = topics;
                        return postList;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            repository.requestPostList(new PostListReq(tabType, tagId, page, pageSize)).subscribe(observer);

        }
    }


    public void loadMore() {
        repository.requestPostList(new PostListReq(tabType, tagId, page, pageSize)).subscribe(
                new HttpRxObserver<BaseListResponse<PostItemBean>>("getPostList") {

                    @Override
                    public void onValue(BaseListResponse<PostItemBean> value) {
                        view.finishLoadMore();
                        ArrayList<PostItemBean> data = value.getData();
                        // An empty page leaves page unchanged, so the next loadMore asks for the
                        // same page again.
                        if (CollectionUtils.isCollectionEmpty(data)) {
                            view.showError("没有更多数据了");
                        } else {
                            page = value.getCurrentPage() + 1;
                            adapter.setPosts(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError("网络开小差,请稍后重试");
                        view.finishLoadMore();
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                }
        );
    }

    public void updateLike(long postId, boolean isLike) {
        adapter.updateLikeState(postId, isLike);
    }

    public void updatePost(long postId, String title, String content, String coverUrl, PostStatusEnum status) {
        // Only UPDATE changes are applied; other statuses are ignored.
        if (status.getValue() == PostStatusEnum.UPDATE.getValue()) {
            adapter.updatePostInfo(postId, title, content, coverUrl);
        }
    }

    public void setInsertTopic(boolean isInsertTopic) {
        this.insertTopic = isInsertTopic;
    }


    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
