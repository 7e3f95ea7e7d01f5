/*
 * Shows the knowledge tab of search results, backed by a KnowPresenter built for the current
 * search key, source and related data. Setup in onCreateView finds the views, attaches a
 * VirtualLayoutManager with a DelegateAdapter, wires the refresh listeners, then stacks the
 * presenter's adapter and a footer and calls loadData. Load-more gestures go to loadMoreData,
 * while refresh and retry both go back to loadData for the first page.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.search.result.component.foot.FootAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import search.SearchRepository;


import app.exposure2.Tracker;

/**
 * Implements KnowContract.View, so the presenter created here can reach the spinner, toast and
 * empty-text callbacks below.
 */
public class KnowFragment extends BaseSearchFragment implements KnowContract.View, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public KnowPresenter presenter;
    public DelegateAdapter delegateAdapter;

    public final void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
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
     * Retry puts the status view into loading and then reloads from the first page.
     */
    private void reload() {
        showLoading();
        presenter.loadData();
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
        return getResources().getString(R.string.base_search_empty_know);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        // requireActivity throws IllegalStateException while the fragment is detached, so this
        // never returns null.
        return requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is discarded, and only the layout inflated below is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.search_result_know_fragment, container, false);
        // The presenter must exist before initAdapters, and initViews must find the list before
        // initRecyclerView attaches the layout manager.
        presenter = new KnowPresenter(new SearchRepository(), this, searchKey, searchSource, getRelated());
        initViews();
        initRecyclerView();
        bindListeners();
        initAdapters();
        return rootView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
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
            // Logs a tab-click event only when the tab becomes visible, before the base class
            // handles the hint.
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "知识", null);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void initAdapters() {
        // Pull-down refresh is off; the list shows the presenter's adapter first, then the footer.
        refreshLayout.setEnableRefresh(false);
        delegateAdapter.addAdapter(presenter.getAdapter());
        if (getContext() != null) {
            delegateAdapter.addAdapter(new FootAdapter(getContext()));
        }
        // The same loadData call serves the first fetch, the retry action and onRefresh.
        presenter.loadData();
    }

    public final void bindListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }
}
