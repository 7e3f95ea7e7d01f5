/*
 * Shows the user's collected knowledge list in a pull-to-refresh RecyclerView backed by vlayout.
 * onCreateView inflates the layout and creates the presenter, then finds views, wires the layout
 * manager and DelegateAdapter, binds refresh listeners and adds the presenter's adapter plus a
 * footer, which starts the first page load. Pull-to-refresh and load-more gestures go to the
 * presenter, which calls back through the CollectKnowView methods here to end refresh states, show
 * toasts and report the list size.
 */
package com.dorrotor.app.person.collect.knowfragment;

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
import com.dorrotor.app.person.collect.CollectBaseFragment;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.widget.FooterDelegateAdapter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 已收藏的知识
 */
public class CollectKnowFragment extends CollectBaseFragment implements CollectKnowView, OnLoadMoreListener, OnRefreshListener {
    // List
    public RecyclerView recyclerView;
    // Adapter
    public DelegateAdapter delegateAdapter;
    // Presenter
    public CollectKnowPresenter presenter;
    // Views
    public SmartRefreshLayout refreshLayout;

    // View
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.psrson_collect_know_fragment, container, false);
        // The presenter reads its context through getContext() while it is being built, and here
        // that is the hosting activity.
        presenter = new CollectKnowPresenter(this);
        // Order matters here: findViews needs rootView, setupRecyclerView needs recyclerView and
        // creates delegateAdapter, and initAdapters needs both delegateAdapter and the presenter
        // because it starts the first load.
        findViews();
        setupRecyclerView();
        bindRefreshListeners();
        initAdapters();
        return rootView;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry reruns the first-page load through reloadData.
        return ()->reloadData();
    }

    @Override
    public void showToast2(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A zero delay ends the load-more state at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void reloadData() {
        // The loading state is hidden before the first page is requested again.
        hideLoading();
        presenter.loadFirstPage();
    }

    @Override
    public void showKnowList(List<CollectKnow> data) {
        // Only the number of entries is passed to dispatchPick; the entries themselves reach the
        // screen through the presenter's adapter.
        dispatchPick(CollectionUtils.sizeOf(data));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.loadFirstPage();
    }

    public final void bindRefreshListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initAdapters() {
        // Footer
        FooterDelegateAdapter footerDelegateAdapter = new FooterDelegateAdapter(getContext());
        footerDelegateAdapter.setFooterVisible(true);
        // Base
        CollectKnowAdapter adapter = presenter.createAdapter();
        // Adding the content adapter before the footer keeps the footer below the list rows.
        delegateAdapter.addAdapter(adapter);        // 基础adapter
        delegateAdapter.addAdapter(footerDelegateAdapter);

        // Loading starts only after the adapter exists, since the presenter's success callbacks
        // write into it.
        presenter.loadFirstPage(); // 初始化数据
    }

    public final void setupRecyclerView() {
        // The same VirtualLayoutManager goes to both the DelegateAdapter and the RecyclerView, so
        // the adapter's layout helpers apply to this list.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    public final void findViews(){
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
    }
}
