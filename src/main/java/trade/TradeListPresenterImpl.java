/*
 * Loads ratable trades from TradeRepository page by page and accumulates them in one list that the
 * view reads through getTrades. initData and loadNextPage both ask for the page after the last
 * successful one and differ only in the isLoadMore flag passed back to the view. A null or empty
 * page sets the end flag and calls onNoMoreTrades. A page with items is appended and
 * onTradesLoaded is called.
 */
package trade;

import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import api.TradeRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 回顾可评价的内容
 */
public class TradeListPresenterImpl implements TradeListPresenter {

    public TradeListView view;
    public List<TradeDetailRes> trades = new ArrayList<>();
    public int pageSize = 5;
    /**
     * The number of pages loaded so far. At 0, the next request asks for page 1.
     */
    public int pageNo = 0;
    public boolean reachedEnd = false;

    public TradeListPresenterImpl(TradeListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        queryTrades(pageNo + 1, false);
    }

    @Override
    public void loadNextPage() {
        queryTrades(pageNo + 1, true);
    }

    @Override
    public List<TradeDetailRes> getTrades() {
        return trades;
    }

    @Override
    public boolean isEnd() {
        return reachedEnd;
    }

    public final void queryTrades(int pageNo, boolean isLoadMore) {
        QueryMyTradeListReq queryReq = new QueryMyTradeListReq();
        queryReq.setPageNo(pageNo);
        queryReq.setPageSize(pageSize);
        queryReq.setQueryRatable(1);
        TradeRepository.queryMyTradeList(queryReq).subscribe(new Consumer<List<TradeDetailRes>>() {
            @Override
            public void accept(List<TradeDetailRes> trades) throws Exception {
                if (trades == null || trades.size() < 1) {
                    reachedEnd = true;
                    view.onNoMoreTrades(isLoadMore);
                } else {
                    // The qualified names are needed because the parameters shadow the fields of
                    // the same name. For example, after page 1 succeeds pageNo becomes 1, and the
                    // next call asks for page 2.
                    TradeListPresenterImpl.this.pageNo++;
                    TradeListPresenterImpl.this.trades.addAll(trades);
                    view.onTradesLoaded(isLoadMore);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure only prints the stack trace. The view gets no callback, and pageNo and
                // the end flag stay unchanged.
                throwable.printStackTrace();
            }
        });
    }
}
