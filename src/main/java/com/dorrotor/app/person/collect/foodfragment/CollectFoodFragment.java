/*
 * Recipe collection tab: it inflates a refresh layout that wraps a two-column staggered grid, and
 * hands paging to a CollectFoodPresenter. onCreateView creates the presenter, finds the views,
 * installs the presenter's adapter, wires pull-to-refresh and load-more, and asks for the first
 * page straight away. The presenter calls back through CollectFoodView to end the refresh
 * animations, show toasts and pass each first-page result. showFoodList forwards that result's
 * size to the inherited pick listener.
 */
package com.dorrotor.app.person.collect.foodfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrotor.app.person.collect.CollectBaseFragment;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CollectFoodFragment extends CollectBaseFragment implements CollectFoodView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * A new presenter is made on each onCreateView, and initRecyclerView needs it because the
     * adapter comes from it.
     */
    public CollectFoodPresenter presenter;

    /**
     * Used as the retry action: it hides the loading state and then reloads from page 1.
     */
    private void reloadData(){
        hideLoading();
        presenter.loadFirstPage();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public Runnable getRetryAction() {
        return this::reloadData;
    }

    @Override
    public void showToast2(String toast) {
        ToastUtils.showToastWithOffset(toast,ToastUtils.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Zero means the load-more footer closes with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached. The presenter
        // uses it for the adapter and for its request observers.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.psrson_collect_food_know_fragment, container, false);
        // Order matters here. bindViews must find the recycler view before initRecyclerView uses
        // it, and the presenter must exist before the adapter is created.
        presenter = new CollectFoodPresenter(this);
        bindViews();
        initRecyclerView();
        bindRefreshListeners();
        loadFirstPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initRecyclerView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        recyclerView.setAdapter(presenter.createAdapter());
        // Both spacing arguments are 6 dp converted to pixels.
        recyclerView.addItemDecoration(new VHSpaceItemDecoration(ScreenUtils.intDpToPx(6),ScreenUtils.intDpToPx(6)));
    }


    public final void bindRefreshListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    public final void bindViews() {
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
    }

    public final void loadFirstPage() {
        presenter.loadFirstPage();
    }

    @Override
    public void showFoodList(List<MyCollectBean> data) {
        // Called for every first-page response, including null when the response itself is null.
        // Only the first call reaches the listener, because dispatchPick clears it.
        dispatchPick(CollectionUtils.sizeOf(data));
    }
}
