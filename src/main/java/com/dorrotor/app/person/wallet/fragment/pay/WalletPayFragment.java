/*
 * Shows the user's payment records in a pull-to-refresh, load-more list. onCreateView inflates the
 * layout and creates a WalletFragmentPresenter with this fragment as its view. It then finds the
 * views, attaches a WalletPayAdapter and asks for the first page. The presenter reports back
 * through replacePayList and appendPayList, which feed the adapter, and through finishRefresh and
 * finishLoadMore, which stop the refresh layout's indicators. Gain list callbacks from the shared
 * view interface are ignored here.
 */
package com.dorrotor.app.person.wallet.fragment.pay;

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
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class WalletPayFragment extends BaseStatusFragment
        implements WalletFragmentView, OnLoadMoreListener, OnRefreshListener {
    public View rootView;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public WalletPayAdapter adapter;

    public WalletFragmentPresenter presenter;

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_multi_page_style1_empty;
    }

    /**
     * The base class puts its status views over the recycler view; this is null until onCreateView
     * has run bindViews.
     */
    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry from the status view reloads the first page through loadData.
        return () -> {
            loadData();
        };
    }

    private void loadData() {
        // Clears the base class loading state, then asks the presenter for the first page again.
        hideLoading();
        presenter.refreshPayList();
    }

    /**
     * The adapter filters out non-positive amounts, so the row count may be lower than
     * list.size().
     */
    @Override
    public void replacePayList(ArrayList<QueryChargeListRes.DataBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void appendPayList(ArrayList<QueryChargeListRes.DataBean> list) {
        adapter.appendItems(list);
    }

    /**
     * Left empty, so gain data sent to this fragment is dropped.
     */
    @Override
    public void replaceGainList(ArrayList<QueryChargeListRes.DataBean> list) {
    }

    @Override
    public void appendGainList(ArrayList<QueryChargeListRes.DataBean> list) {
    }

    @Override
    public void showToast6(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Ends the load-more indicator with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached; the adapter
        // uses it to inflate rows.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.person_fragment_wallet_pay, container, false);
        // The presenter must exist before requestData and the listeners, which both call it.
        presenter = new WalletFragmentPresenter(this);
        // The views must be found first, because initAdapter and setListeners use recyclerView and
        // refreshLayout.
        bindViews();
        initAdapter();
        setListeners();
        requestData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void bindViews() {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        recyclerView = rootView.findViewById(R.id.rv_recyclerview);
    }

    public final void initAdapter() {
        adapter = new WalletPayAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public final void setListeners() {
        // The fragment handles both gestures itself: refresh reloads the first page and load-more
        // asks for the next one.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void requestData() {
        presenter.refreshPayList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMorePayList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshPayList();
    }
}
