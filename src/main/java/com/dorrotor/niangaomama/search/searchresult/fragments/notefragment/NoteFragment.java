/*
 * Shows the notes tab of search results as a two-column staggered grid, with a pop-up header above
 * it, both supplied by a NotePresenter. The presenter calls back through NoteListView for the grid
 * layout, the spinners and messages. The fragment stays registered on EventBus from onCreate to
 * onDestroy and forwards like-status events to the presenter. It also reruns the search when the
 * user id changes. The retry action, onRefresh and the first load all call refresh, which restarts
 * at page one.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.notefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import search.SearchRepository;

import event.LikeStatusEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

/**
 * 搜索结果-笔记
 */
public class NoteFragment extends BaseSearchFragment implements NoteListView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;
    public NotePresenter presenter;

    public final void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
    }

    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        // Builds two lanes with 5 dp padding on the top, left and right and 12 dp at the bottom,
        // converting dp with the context from getContext2.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        staggeredGridLayoutHelper.setLane(2);
        int intDpToPx = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        int bottomDpToPx = ScreenUtils.intDpToPxWithContext(getContext2(), 12);
        staggeredGridLayoutHelper.setPaddingTop(intDpToPx);
        staggeredGridLayoutHelper.setPaddingLeft(intDpToPx);
        staggeredGridLayoutHelper.setPaddingRight(intDpToPx);
        staggeredGridLayoutHelper.setPaddingBottom(bottomDpToPx);
        return staggeredGridLayoutHelper;
    }

    @Override
    public void scrollToPost(long postId) {
        // This does not scroll the list; it opens the article detail page for postId through the
        // router.
        ArticleRouter.articleDetailPostcard(postId).navigation();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::reload;
    }

    /**
     * Retry shows the loading state and then restarts the search at page one.
     */
    private void reload() {
        showLoading();
        presenter.refresh();
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showToastWithOffset(error, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public String getEmptyText() {
        return getResources().getString(R.string.base_search_empty_note);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows onCreate and onDestroy, not the view, so events can arrive before
        // onCreateView or after the view is gone.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_result_know_fragment, container, false);
        // The presenter must exist before initAdapters, and initViews must find the list before
        // initRecyclerView uses it.
        presenter = new NotePresenter(new SearchRepository(), this, searchKey, searchSource, getRelated());
        initViews();
        initRecyclerView();
        bindListeners();
        initAdapters();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the presenter can update
        // adapter items directly.
        presenter.updateLikeStatus(event.getPostId(), event.isLiked());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    public final void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Logs a tab-click event only when the tab becomes visible.
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "笔记", null);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void initAdapters() {
        // Pull-down refresh is off, and no footer adapter is added here; the pop-up header goes
        // above the staggered posts.
        refreshLayout.setEnableRefresh(false);
        delegateAdapter.addAdapter(presenter.createPopUpAdapter());
        // buildStaggerAdapter creates the presenter's staggerPresenter, which refresh's success
        // callback uses, so it has to run before refresh.
        delegateAdapter.addAdapter(presenter.buildStaggerAdapter());
        presenter.refresh();
    }

    @Override
    public void onUserIdChanged(long userId) {
        super.onUserIdChanged(userId);
        // The presenter is created in onCreateView, so a user change that comes before the view
        // exists triggers no reload.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public final void bindListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }
}
