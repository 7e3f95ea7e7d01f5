/*
 * Food tab of the search results. It creates a FoodPresenter with the search key, source and
 * related bean, and sets a vlayout DelegateAdapter holding the presenter's recipe adapter on the
 * recycler view. It then requests the first page. Pull-to-refresh is disabled and load-more goes
 * to presenter.loadMore. The presenter calls back through FoodSearchView to end loading, show
 * messages and switch status views.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment;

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
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import search.SearchRepository;

import app.exposure2.Tracker;
import ixdero.FoodSearchView;

public class FoodFragment extends BaseSearchFragment implements FoodSearchView, OnLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FoodPresenter presenter;
    public DelegateAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.search_result_fushi_fragment, container, false);
        initViews(view);
        // initViews must run before initLayoutManager, which uses recyclerView. The presenter must
        // exist before addPresenterAdapters calls createAdapter.
        presenter = new FoodPresenter(new SearchRepository(), this, searchKey, searchSource, getRelated());
        initLayoutManager();
        enableLoadMore();
        addPresenterAdapters();
        return view;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_content_all_list_recyclerview);
        refreshLayout = view.findViewById(R.id.srl_content_all_list_refresh);
    }

    public final void initLayoutManager() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void addPresenterAdapters() {
        refreshLayout.setEnableRefresh(false);
        // createAdapter must run before loadFirstPage, because the page callback writes into the
        // adapter it builds.
        adapter.addAdapter(presenter.createAdapter());
        presenter.loadFirstPage();
    }

    public final void enableLoadMore() {
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }
    @Override
    public void finishLoadMore() {
        // A delay of zero closes the load-more indicator immediately.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public String getEmptyText() {
        // This tab's empty-result notice, which showEmptyHint puts into the empty layout.
        return getResources().getString(R.string.base_search_empty_know);
    }

    @Override
    public Runnable getRetryAction() {
        return () -> reloadData();
    }

    @Override
    public Context getViewContext() {
        // Returns the hosting activity, which is null while the fragment is detached. The
        // presenter uses it to build the recipe adapter and its request observers.
        return getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // A tracking event is logged each time this tab becomes visible to the user.
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "辅食", null);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void reloadData() {
        // Retry shows the loading state, then reloads from page one.
        showLoading();
        presenter.loadFirstPage();
    }
}
