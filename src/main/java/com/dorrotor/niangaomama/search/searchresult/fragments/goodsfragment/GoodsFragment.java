/*
 * Shows the goods tab of search results as a vlayout list inside a SmartRefreshLayout, backed by a
 * GoodsPresenter built for the current search key, source and related data. onCreateView runs a
 * fixed setup chain: inflate the layout, create the presenter, find the views, attach a
 * VirtualLayoutManager with a DelegateAdapter, wire the refresh listeners, then stack the adapters
 * and request the first page. The presenter reports back through the LoadMoreView methods here,
 * which stop the spinners and show messages as offset toasts.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.search.result.component.foot.FootAdapter;
import com.dorrotor.niangaomama.search.result.component.good.GoodsAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.VSpaceItemDecoration;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import search.SearchRepository;

import app.list.loadmore.LoadMoreView;

import app.exposure2.Tracker;

/**
 * 搜索结果-商品
 */
public class GoodsFragment extends BaseSearchFragment implements LoadMoreView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;

    public SmartRefreshLayout refreshLayout;
    public DelegateAdapter delegateAdapter;
    public RecyclerView recyclerView;
    public GoodsPresenter presenter;

    public final void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
        // Spacing is added only when the list has no decoration yet, so a second initViews call on
        // the same list does not stack another gap.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new VSpaceItemDecoration(ScreenUtils.intDpToPx(8), 2));
        }
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Shows the loading state before asking the presenter for fresh data.
        return this::reload;
    }

    private void reload() {
        showLoading();
        presenter.refreshData();
    }

    @Override
    public void showLoading() {
        // Does nothing when the base class has no status controller set.
        if (statusController != null) {
            statusController.showLoading();
        }
    }

    @Override
    public void showToast21(String msg) {
        // Shows the presenter's message with the same offset toast used for errors.
        showError(msg);
    }

    public void showError(String error) {
        ToastUtils2.showToastWithOffset(error, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public String getEmptyText() {
        return getResources().getString(R.string.base_search_empty_goods);
    }

    @Override
    public void finishLoadMore() {
        // A delay of 0 ends the load-more animation at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached; initAdapters
        // checks for that before building the footer.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initAdapters needs the presenter, initRecyclerView needs the
        // recyclerView found by initViews, and initAdapters fills the delegateAdapter created by
        // initRecyclerView.
        rootView = inflater.inflate(R.layout.search_result_know_fragment, container, false);
        presenter = new GoodsPresenter(new SearchRepository(), this, searchKey, searchSource, getRelated());
        initViews();
        initRecyclerView();
        bindListeners();
        initAdapters();
        return rootView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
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
            // Logs a tab-click event only when the tab becomes visible, then passes the hint on to
            // the base fragment.
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "商品", null);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void initAdapters() {
        // Pull-down refresh is switched off, so the gesture left to reach the presenter is
        // load-more.
        refreshLayout.setEnableRefresh(false);
        // Rows appear in the order the adapters are added: the presenter's pop-up header, then
        // goods, then the footer.
        delegateAdapter.addAdapter(presenter.createPopUpAdapter());
        GoodsAdapter adapter = presenter.getNewAdapter();
        adapter.attachRecyclerView(recyclerView);
        delegateAdapter.addAdapter(adapter);
        if (getContext() != null) {
            delegateAdapter.addAdapter(new FootAdapter(getContext()));
        }
        // The first page is requested only after every adapter is attached, so the results have a
        // place to render.
        presenter.refreshData();
    }

    public final void bindListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }
}
