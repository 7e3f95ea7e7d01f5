/*
 * Course tab of the search results. On view creation it builds a CoursePresenter from the search
 * key, source and related bean, and connects a vlayout DelegateAdapter to the recycler view. It
 * adds the presenter's header adapter above its list adapter, then loads the first page.
 * Pull-to-refresh is off and load-more is passed to the presenter, which reports back through the
 * SearchListView callbacks. When the presenter reports no more pages, a footer adapter is added
 * once, after a short delay.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment;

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
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.dorrotor.niangaomama.search.searchresult.fragments.VSpaceItemDecoration;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import search.SearchListView;
import search.SearchRepository;

import app.exposure2.Tracker;

public class CourseFragment extends BaseSearchFragment implements SearchListView, OnLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CoursePresenter presenter;
    public DelegateAdapter adapter;

    public boolean footAdded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.search_result_know_fragment, container, false);
        // The presenter must exist before addPresenterAdapters asks it for adapters. getRelated is
        // read here, so a related bean set later does not reach this presenter.
        presenter = new CoursePresenter(new SearchRepository(), this, searchKey, searchSource, getRelated());
        initViews(view);
        initAdapter();
        enableLoadMore();
        addPresenterAdapters();
        return view;
    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = view.findViewById(R.id.rv_content_all_list_recyclerview);

        // The 8 dp decoration is added only if the view has none, so repeated calls do not stack
        // gaps. With headerCount 1 the gap starts at adapter position 2.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new VSpaceItemDecoration(ScreenUtils.intDpToPx(8), 1));
        }
    }

    public final void initAdapter() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void addPresenterAdapters() {
        refreshLayout.setEnableRefresh(false);
        // The header adapter is added first so that it stays at position 0, above the results.
        adapter.addAdapter(presenter.createPopUpAdapter());
        adapter.addAdapter(presenter.getAdapter());
        presenter.loadFirstPage();
    }

    public final void enableLoadMore() {
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showSearchError(String msg) {
        ToastUtils2.showToastWithOffset(msg, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void showEmptyResult() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        // The load-more indicator closes after a 300 ms delay.
        refreshLayout.finishLoadMore(300);
        // footAdded makes sure the footer is added only once, even if several later pages also
        // report no more data.
        if (!hasMore && !footAdded) {
            footAdded = true;
            // The footer is posted with a 100 ms delay. If the fragment has no context by then,
            // addFootAdapter skips adding it.
            refreshLayout.postDelayed(this::addFootAdapter, 100);
        }
    }

    private void addFootAdapter() {
        if (getContext() == null) {
            return;
        }

        FootAdapter footAdapter = new FootAdapter(getContext());
        footAdapter.setVisible(true);
        adapter.addAdapter(footAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // A tracking event is logged each time this tab becomes visible to the user.
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "课程", null);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public String getEmptyText() {
        // Returning an empty string keeps the layout's own notice text when the empty hint is
        // shown.
        return  "";
    }

    @Override
    public Runnable getRetryAction() {
        // Retry shows the loading state and asks the presenter for page one again.
        return () -> reloadData();
    }

    private void reloadData() {
        showLoading();
        presenter.loadFirstPage();
    }

}
