/*
 * Drives a paged trade list for a TradeListView. loadFirstPage resets paging to page 1 and
 * replaces the cached trades, while loadMore requests the page held in pageNumber and appends to
 * them. Both flatten every trade's order details into one row per order item through renderTrades,
 * which fills a lazily created adapter. pageNumber is shared between the two: each non-empty
 * response sets it to the server's current page plus one, and before loadFirstPage runs it is 0.
 * As the rows' TradeActionListener, the presenter opens detail and logistics pages, and it manages
 * red-point badges through fetchRedPoint and resetRedPoint.
 */
package com.dorrotor.niangaomama.learn.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.learn.LearnTradeReq;
import com.dorrotor.base_lib.net.res.GetBoxTradeNotifyRes;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.LearnTradeBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.niangaomama.learn.trade.adpter.TradeItemVo;

import adapter.RecyclerItem;
import api.LearnApi;
import app.config.ApiUrls;
import app.trade.TradeItemMapper;
import app.trade3.TradeActionListener;
import app.trade3.TradeBottomItem;
import app.trade3.TradeItemViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TradeListPresenter implements TradeActionListener {

    public final TradeListView view;
    public final Context context;
    public BaseAdapter adapter;
    /**
     * Next page to request; for example, if the server reports page 3, the next loadMore asks for
     * page 4.
     */
    public int pageNumber;
    /**
     * Rows per request, sent by both loadFirstPage and loadMore.
     */
    public int pageSize = 20;
    /**
     * Read only inside renderTrades, so a change takes effect on the next render.
     */
    public boolean showFooter = false;
    /**
     * Trades accumulated across pages; loadFirstPage replaces the list, loadMore appends to it,
     * and each change re-renders the whole list.
     */
    public List<LearnTradeBean> trades;

    public TradeListPresenter(TradeListView listView) {
        this.view = listView;
        // The context is taken once from the view and reused for the observers and getContext2.
        this.context = listView.getContext2();
    }

    @Override
    public Context getContext2() {
        return context;
    }

    @Override
    public void onTradeDetailClick(TradeItemVo data) {
        try {
            PostcardRouter.buildEncodedWebRoute(ApiUrls.zjboxListUrl(data.getTradeId())).navigation();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onLogisticsClick(TradeItemVo data) {
        String expressesCode = data.getExpressesCode();
        String postId = data.getPostId();
        if (!TextUtils.isEmpty(expressesCode) && !TextUtils.isEmpty(postId)) {
            LearnRouter.buildWebUrlWithPath(data.getExpressesCode(), data.getPostId()).navigation();
        }
    }

    /**
     * Returns the same instance on every call, so renderTrades always fills one adapter.
     */
    public BaseAdapter getAdapter() {
        // lazy init adapter
        if (this.adapter == null) {
            this.adapter = new BaseAdapter(view.getContext2(), new LinearLayoutHelper());
        }
        return this.adapter;
    }

    /**
     * Requests page 1 filtered by the given trade states; on success the cached list is replaced
     * rather than appended to.
     */
    public void loadFirstPage(int[] states) {
        this.pageNumber = 1;
        LearnTradeReq req = new LearnTradeReq();
        req.setPageNumber(this.pageNumber);
        req.setPageSize(this.pageSize);
        req.setTradeState(states);
        LearnApi.getInstance().getLearnTradeList(req).subscribe(new RxObserver<BaseListResponse<LearnTradeBean>>(this + "getLearnTrades") {
            @Override
            public void onFail(Throwable exception) {
                view.hideLoading();
                view.dismissDialog();
                view.showToast(exception.getMessage());
            }

            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(BaseListResponse<LearnTradeBean> response) {
                // Both a null response and an empty data list show the network-error state instead
                // of an empty list.
                if (response == null) {
                    view.showNetError();
                    return;
                }
                List<LearnTradeBean> data = new ArrayList();
                data = response.getData();
                // 判空处理
                if (CollectionUtils.isCollectionEmpty(data)) {
                    view.showNetError();
                } else {
                    // The next page comes from the page the server reports, not from a local
                    // increment; current page 1 gives pageNumber 2.
                    TradeListPresenter.this.pageNumber = response.getCurrentPage() + 1;
                    // Copied into a new list so that later loadMore appends do not write into the
                    // response's own list.
                    TradeListPresenter.this.trades = new ArrayList<>(data);
                    view.showContent();
                    renderTrades(TradeListPresenter.this.trades);
                }
                // Runs in both branches below, but not for a null response, which returned early.
                view.hideLoading();
            }
        });
    }

    public void fetchRedPoint() {
        // A waiting count above 0 shows the badge. When goods have been sent, the send-goods key
        // is reset on the server, and the empty-waiting state is shown if nothing is waiting.
        LearnApi.getInstance().getBoxTradeNotify().subscribe(new HttpRxObserver<GetBoxTradeNotifyRes>(context, this + "getRedPoint") {
            @Override
            public void onValue(GetBoxTradeNotifyRes res) {
                if (res != null) {
                    view.setRedPointVisible(res.getWaiting() > 0L);
                }
                if (res.getSendGoods() > 0L) {
                    resetRedPoint(0);
                    if (res.getWaiting() == 0L) {
                        view.showEmptyWaiting();
                    }
                }
            }
        });
    }

    /**
     * Requests the stored page with the given states; a non-empty page is appended and the full
     * list re-rendered, while an empty page shows a toast and leaves pageNumber unchanged.
     */
    public void loadMore(int[] stateArray) {
        LearnTradeReq req = new LearnTradeReq();
        req.setPageNumber(this.pageNumber);
        req.setPageSize(this.pageSize);
        req.setTradeState(stateArray);
        LearnApi.getInstance().getLearnTradeList(req).subscribe(new HttpRxObserver<BaseListResponse<LearnTradeBean>>(context, this + "getLearnTrades") {
            @Override
            public void onFail(Throwable exception) {
                view.showToast(exception.getMessage());
                // Called on failure as well as on success, so the load-more indicator stops either
                // way.
                view.finishLoadMore();
            }

            @Override
            public void onValue(BaseListResponse<LearnTradeBean> response) {
                // 判空处理
                if (CollectionUtils.isCollectionEmpty(response.getData())) {
                    view.showToast("没有更多数据了");
                } else {
                    TradeListPresenter.this.pageNumber = response.getCurrentPage() + 1;
                    // trades is still null if no first page has succeeded yet.
                    if (TradeListPresenter.this.trades == null) {
                        TradeListPresenter.this.trades = new ArrayList();
                    }
                    TradeListPresenter.this.trades.addAll(response.getData());
                    renderTrades(TradeListPresenter.this.trades);
                }
                view.finishLoadMore();
            }
        });
    }

    public void openTradeGuide() {
        LearnRouter.buildEducationAddress().navigation();
    }

    /**
     * Unknown types are ignored. Type 1 also hides the badge locally before the request, while
     * type 0 leaves the badge as it is. The request's result and any error are ignored.
     */
    public void resetRedPoint(int type) {
        String key = getStateKey(type);
        if (key == null) return;
        if (type == 1) {
            this.view.setRedPointVisible(false);
        }
        LearnApi.getInstance().resetPoint(key).subscribe(new HttpRxObserver<VoidResponse>(context, this + "resetRedminePoint") {
            @Override
            public void onFail(Throwable exception) {

            }

            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(VoidResponse response) {

            }
        });
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void renderTrades(List<LearnTradeBean> trades) {
        List<RecyclerItem> tradeItemVos = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(trades)) {
            for (LearnTradeBean trade : trades) {
                List<LearnTradeBean.OrderItemBean> orderDetails = trade.getOrderDetails();
                int itemCount = CollectionUtils.sizeOf(orderDetails);
                if (itemCount > 0) {
                    for (int index = 0; index < itemCount; index++) {
                        TradeItemVo vo = TradeItemMapper.toTradeItem(trade, orderDetails.get(index));
                        RecyclerItem<TradeItemVo, TradeActionListener> holder = new TradeItemViewHolder(view.getContext2(), vo);
                        holder.setPresenter(this);
                        tradeItemVos.add(holder);
                    }
                }
            }
        }
        // The footer always comes after every trade row.
        if (showFooter) {
            tradeItemVos.add(new TradeBottomItem(view.getContext2(), null, null));
        }
        getAdapter().setItems(tradeItemVos);
        // A full refresh is needed because the item list is replaced wholesale rather than diffed.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 1 maps to the waiting key, 0 to the send-goods key, and any other value to null, which
     * resetRedPoint treats as a no-op.
     */
    public final String getStateKey(int type) {
        if (type == 1) {
            return "waiting";
        } else if (type == 0) {
            return "sendGoods";
        }
        return null;
    }
}
