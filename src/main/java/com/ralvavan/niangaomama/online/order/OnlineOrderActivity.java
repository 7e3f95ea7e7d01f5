/*
 * Screen that lists trades page by page. A TradeListPresenter owns the trade list and the paging
 * state. The activity builds the views, sends load-more gestures to presenter.loadNextPage, and
 * redraws itself when the presenter calls onTradesLoaded or onNoMoreTrades. The presenter must
 * exist before initView, and initData must run after it, because the callbacks touch
 * refreshLayout, emptyView and adapter.
 */
package com.ralvavan.niangaomama.online.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.online.order.recycler.OnlineOrderAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import trade.TradeListPresenter;
import trade.TradeListView;
import trade.TradeListPresenterImpl;

import java.util.List;

@Route(path = "/library/OnlineOrderActivity")
public class OnlineOrderActivity extends BaseActivity implements TradeListView {

    public SmartRefreshLayout refreshLayout;

    public OnlineOrderAdapter adapter;
    public TextView emptyView;
    public TradeListPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_activity_online_order);
        // Created before initView, which reads presenter.getTrades() to fill the adapter.
        presenter = new TradeListPresenterImpl(this);
        initView();
        // Runs after initView, so any callback it triggers finds the views and the adapter already
        // assigned.
        presenter.initData();
    }

    public final void initView() {
        refreshLayout = findViewById(R.id.library_activity_online_order_refresh);
        ImageView close = findViewById(R.id.library_activity_online_order_close);
        RecyclerView recyclerView = findViewById(R.id.library_activity_online_order_recycler);
        emptyView = findViewById(R.id.library_activity_online_order_empty);

        // Pull-to-refresh is off. Only reaching the bottom (load-more) asks for data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        close.setOnClickListener(this::onCloseClick);

        adapter = new OnlineOrderAdapter(this);
        // Tapping an order row closes this screen, after the row's view holder has sent its
        // product message.
        adapter.setOnOrderItemClickListener(this::finishIfRunning);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(presenter.getTrades());
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finishIfRunning();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void finishIfRunning() {
        // Skips finish() when the activity is already finishing, for example after a row tap
        // followed by a close tap.
        if (!isFinishing()) {
            finish();
        }
    }


    @Override
    public void onTradesLoaded(boolean isLoadMore) {
        // At the end of the data only the toast is shown, and the list and the visibility of both
        // views stay as they were.
        if (presenter.isEnd()) {
            ToastUtils2.showDefaultToast("订单已经加载完毕");
        } else {
            if (isLoadMore) {
                // A delay of 0 stops the load-more indicator at once. This is only done when the
                // load was a load-more.
                refreshLayout.finishLoadMore(0);
            }
            List<TradeDetailRes> trades = presenter.getTrades();
            // An empty result hides the whole refresh layout, list included, and shows emptyView
            // in its place.
            if (trades.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.replaceItems(trades);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoMoreTrades(boolean isLoadMore) {
        // Load-more is finished only when it triggered this call, matching onTradesLoaded.
        ToastUtils2.showDefaultToast("订单已经加载完毕");
        if (isLoadMore) {
            refreshLayout.finishLoadMore(0);
        }
    }
}
