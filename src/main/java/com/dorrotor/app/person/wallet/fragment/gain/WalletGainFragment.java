/*
 * Shows the gain list inside a SmartRefreshLayout. onCreateView inflates the layout, builds a
 * WalletFragmentPresenter over this fragment, wires the adapter and listeners, then requests the
 * first page. Pull-down calls refreshGainList and pull-up calls loadMoreGainList. The presenter's
 * results come back through replaceGainList and appendGainList into WalletGainAdapter. The
 * pay-list callbacks are empty because this fragment only issues gain requests.
 */
package com.dorrotor.app.person.wallet.fragment.gain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.wallet.fragment.WalletFragmentPresenter;
import com.dorrotor.app.person.wallet.fragment.WalletFragmentView;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.QueryChargeListRes;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class WalletGainFragment  extends BaseStatusFragment implements WalletFragmentView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public WalletFragmentPresenter presenter;

    public WalletGainAdapter adapter;

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_multi_page_style1_empty;
    }

    @Override
    public View getStatusTargetView() {
        // recyclerView is null until initViews has run.
        return recyclerView;
    }

    /**
     * Empty because the presenter is only asked for gain data from here, so pay results never
     * arrive on this view.
     */
    @Override
    public void replacePayList(ArrayList<QueryChargeListRes.DataBean> data) {

    }

    @Override
    public void appendPayList(ArrayList<QueryChargeListRes.DataBean> data) {

    }

    @Override
    public void replaceGainList(ArrayList<QueryChargeListRes.DataBean> data) {
        adapter.replaceItems(data);
    }

    @Override
    public void appendGainList(ArrayList<QueryChargeListRes.DataBean> data) {
        adapter.appendItems(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.person_fragment_wallet_pay, container, false);
        // Built only after rootView exists, since the constructor asks this view for its context
        // straight away.
        presenter = new WalletFragmentPresenter(this);
        // initViews must come before initAdapter and bindRefreshListeners, which use recyclerView
        // and refreshLayout. loadInitialPage runs last so that the first response finds the
        // adapter attached.
        initViews();
        initAdapter();
        bindRefreshListeners();
        loadInitialPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Runnable getRetryAction() {
        // Returned as a method reference, so the retry runs only when the caller invokes it.
        return this::retryLoad;
    }

    private void retryLoad() {
        // The loading state is hidden, then the gain list reloads from page 1.
        hideLoading();
        presenter.refreshGainList();
    }


    public final void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        recyclerView = rootView.findViewById(R.id.rv_recyclerview);
    }

    public final void initAdapter() {
        // getContext here is the override below, so the adapter inflates rows with the host
        // activity.
        adapter = new WalletGainAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public final void loadInitialPage() {
        presenter.refreshGainList();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    public final void bindRefreshListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // The 0 ms delay ends the load-more indicator at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down always restarts the gain list at page 1.
        presenter.refreshGainList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreGainList();
    }

    @Override
    public void showToast6(String message) {
        // Every presenter message, including the no-more-data notice, is shown at the default
        // vertical offset.
        ToastUtils.showToastWithOffset(message, ToastUtils.defaultOffsetY);
    }
}
