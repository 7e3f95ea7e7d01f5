/*
 * Screen, registered under an ARouter path, that lists live streams in a pull-to-refresh
 * RecyclerView. It acts as the LiveListView for a LiveListPresenter, which owns the data and the
 * adapter. The activity wires the vlayout adapter, forwards refresh and load-more gestures to the
 * presenter, and ends those gestures when the presenter calls back. The first page is reloaded on
 * every onResume, on pull-to-refresh, and from the retry action.
 */
package com.ralvavan.live.play.live_list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.widget.title.SimpleToolBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.exposure2.Tracker;

@Route(path = "/live/playList")
public class LiveListActivity extends BaseStatusActivity implements LiveListView, OnLoadMoreListener, OnRefreshListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LiveListPresenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_list_activity);
        // Runs after setContentView because it refers to the statusBar view inside this layout.
        initStatusBar();
        ARouter.getInstance().inject(this);
        // This must come before initAdapter, which asks the presenter for its adapter; the
        // presenter also keeps that adapter so it can push rows into it.
        presenter = new LiveListPresenter(this);
        initView();
        initListener();
        initAdapter();
        hideLoading();
        //直播列表页pv曝光
        Tracker.LiveTracker.trackLivePageView("直播列表页","直播列表页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreate, so the first page load happens here
        // rather than in onCreate.
        refreshOnResume();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Runnable getRetryAction() {
        // The retry action hides the loading state and refetches the first page.
        return this::loadData;
    }

    private void loadData() {
        hideLoading();
        presenter.refreshList();
    }

    public final void initView() {
        SimpleToolBar toolbar = findViewById(R.id.tb_title);
        toolbar.setTitle("直播");
        toolbar.setBackListener(this::onBackClick);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvList);
    }

    public final void initListener() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // The cast works because createAdapter returns a LiveListAdapter, which is a
        // DelegateAdapter.Adapter, even though its declared type is RecyclerView.Adapter.
        delegateAdapter.addAdapter((DelegateAdapter.Adapter) presenter.createAdapter());
    }

    /**
     * 页面恢复时刷新列表
     */
    public final void refreshOnResume() {
        presenter.refreshList();
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this).
                statusBarView(R.id.statusBar).
                statusBarDarkFont(true).
                navigationBarEnable(false).
                init();
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A delay of zero ends the load-more footer at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter decides which page to fetch and calls finishLoadMore when the request
        // ends, whether it succeeds or fails.
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshList();
    }

}
