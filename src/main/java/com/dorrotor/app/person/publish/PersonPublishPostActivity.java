/*
 * Shows a two-column staggered list of posts that a FeedbackPresenter supplies, with
 * SmartRefreshLayout pull-to-refresh and load-more calling the presenter's refresh and loadMore.
 * onCreate fixes the order: bind views, set up the status view, attach listeners, build the
 * presenter and adapter, then load the first page. As the FeedbackView, the activity gives the
 * presenter toasts, the end of refresh and load-more, the grid layout helper, and navigation to
 * articles and login. EventBus post and like changes go to the presenter on the main thread
 * between onCreate and onDestroy.
 */
package com.dorrotor.app.person.publish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.LikeStatusEvent;
import event.PostChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import feedback.FeedbackView;
import feedback.FeedbackModel;
import feedback.FeedbackPresenter;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;

/**
 * 发布的帖子
 */
@Route(path = "/person2/publish")
public class PersonPublishPostActivity extends BaseStatusActivity implements OnRefreshListener, OnLoadMoreListener, FeedbackView {

    /**
     * Null until initPage runs, so refresh, retry and the EventBus handlers depend on initPage
     * having run first.
     */
    public FeedbackPresenter presenter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;


    public PersonPublishPostActivity() {
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Static bridge so the title bar's anonymous listener can close this activity.
     */
    public static void finishFromTitle(PersonPublishPostActivity pa) {
        pa.finishActivity();
    }

    /**
     * Hides the loading status first, then refetches the first page; it runs through
     * getRetryAction.
     */
    private void retryLoad() {
        hideLoading();

        presenter.refresh();
    }

    /**
     * The list is the view handed to BaseStatusActivity for its loading and retry handling.
     */
    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> retryLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_person_public_post);

        // Registered before the views are built and paired with the unregister in onDestroy.
        EventBusHelper.registerIfAbsent(this);

        // initView must run first because initListener and initPage use the views it finds, and
        // initPage must create the presenter before loadData calls it.
        initView();
        initStatusView();
        initListener();
        initPage();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    public final void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_list);

    }

    public final void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public final void initPage() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setCenterStr("");
        titleBar.setLeftOneImg(R.drawable.base_back_black);
        // The back button only finishes the activity.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishFromTitle(PersonPublishPostActivity.this);
            }
        });

        // The presenter gets this activity as its view, and its adapter becomes one sub-adapter of
        // the DelegateAdapter driven by the vlayout VirtualLayoutManager.
        presenter = new FeedbackPresenter(this, new FeedbackModel());

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.addAdapter(presenter.getAdapter());
    }

    public final void loadData() {
        presenter.refresh();
    }

    @Override
    public void showToast(String text) {
        // Offset so the toast sits clear of a bottom tab bar.
        ToastUtils.showToastWithOffset(text, ToastUtils.HAS_BOTTOM_TAB);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Passing 0 ends the load-more state with no delay.
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Two lanes, with 5dp on the top, left and right and 12dp at the bottom; the value named for
     * the left and right sides also sets the top padding.
     */
    @Override
    public StaggeredGridLayoutHelper getLayoutHelper() {
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        staggeredGridLayoutHelper.setLane(2);
        int LEFT_AND_RIGHT_SPACE = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        int BOTTOM_SPACE = ScreenUtils.intDpToPxWithContext(getContext2(), 12);
        staggeredGridLayoutHelper.setPaddingTop(LEFT_AND_RIGHT_SPACE);
        staggeredGridLayoutHelper.setPaddingLeft(LEFT_AND_RIGHT_SPACE);
        staggeredGridLayoutHelper.setPaddingRight(LEFT_AND_RIGHT_SPACE);
        staggeredGridLayoutHelper.setPaddingBottom(BOTTOM_SPACE);

        return staggeredGridLayoutHelper;
    }

    @Override
    public void openArticle(long articleId) {
        ArticleRouter.articleDetailPostcard(articleId).navigation();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void openLoginPage() {
        ARouterEx.Login.skipToLoginPage().navigation();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * A changed post hands its id, change type, like and comment counts and like status to the
     * presenter so the matching list item can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostChangeEvent event) {
        presenter.updatePost(event.getPostId(), event.getChangeType(), event.getLikeCount(), event.getCommentCount(), event.getLikeStatus());
    }

    /**
     * A like-only change updates just the like status of that post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        presenter.updateLikeStatus(event.getPostId(), event.getLikeStatus());
    }
}
