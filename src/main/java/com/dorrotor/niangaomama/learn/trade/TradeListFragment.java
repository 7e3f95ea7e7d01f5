/*
 * One tab of the order list: a list with pull-to-refresh and load-more, whose rows come from the
 * presenter's adapter inside a vlayout DelegateAdapter. newInstance sets the order types, and
 * onCreate creates the presenter. onCreateView then builds the list, shows the address bar and
 * footer only when the first type is 1, and requests the first page. Refresh reloads the first
 * page and load-more requests the next one; the retry action shows the loading state first.
 * Tapping the address bar asks the presenter to open the trade guide.
 */
package com.dorrotor.niangaomama.learn.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppViewScreen
public class TradeListFragment extends BaseStatusFragment implements TradeListView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TradeListPresenter presenter;
    public LinearLayout addressLayout;
    /**
     * Set only by newInstance; a fragment created any other way keeps {2, 3}.
     */
    public int[] tabTypes = new int[]{2, 3};

    public static TradeListFragment newInstance(int[] types) {
        TradeListFragment fragment = new TradeListFragment();
        // Stores the given array itself; the first element picks the tab's layout.
        fragment.tabTypes = types;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so initViews can use the presenter.
        if (null == presenter) {
            presenter = new TradeListPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.learn_fragment_trade_list, container, false);
        initViews();
        // Must follow initViews, which looks up addressLayout.
        bindRxRetry();
        return rootView;
    }

    @Override
    public View getStatusTargetView() {
        // Loading and error states from the base fragment are shown in place of the list.
        return recyclerView;
    }

    private void requestTabData() {
        // Shows a toast and stops when no presenter exists yet.
        if (presenter == null) {
            ToastUtils.showDefaultToast("页面初始化中");
            return;
        }

        presenter.openTradeGuide();
    }

    public final void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.rv_list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The presenter's adapter is the only section in this list.
        adapter.addAdapter(presenter.getAdapter());

        // The container's visibility follows the tab type, and the inner addressLayout receives
        // clicks; tabTypes must have at least one element.
        LinearLayout ll_edit_address_container = rootView.findViewById(R.id.ll_edit_address_container);
        addressLayout = rootView.findViewById(R.id.ll_edit_address);
        // the address bar is only shown for the "waiting for shipment" tab
        if (tabTypes[0] == 1) {
            ll_edit_address_container.setVisibility(View.VISIBLE);
            // Example: types {1} show the container and the footer, while {2, 3} hide both.
            presenter.setShowFooter(true);
        } else {
            ll_edit_address_container.setVisibility(View.GONE);
            presenter.setShowFooter(false);
        }

        // The first page is requested while the view is being built, using this tab's types.
        presenter.loadFirstPage(tabTypes);
    }

    public final void bindRxRetry() {
        // A click on the address bar leads to requestTabData.
        RxHelper.bindClick(() -> requestTabData(), addressLayout);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showToastWithOffset(toast, ToastUtils.defaultOffsetY);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Ends load-more with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showEmptyWaiting() {

    }

    @Override
    public void setRedPointVisible(boolean isVisible) {

    }

    @Override
    public Runnable getRetryAction() {
        // Retries through loadFirstPage so the loading state appears before the request.
        return () -> loadFirstPage();
    }

    private void loadFirstPage() {
        // statusController may be null, and the request is sent either way.
        if (statusController != null) {
            statusController.showLoading();
        }
        presenter.loadFirstPage(tabTypes);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the same tabTypes on each call so the presenter pages the right orders.
        presenter.loadMore(tabTypes);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads from the first page with this tab's types.
        presenter.loadFirstPage(tabTypes);
    }
}
