/*
 * Pages through the user's orders for the online order screen. initData and loadMore both request
 * the page after mPageNum, five items at a time, with the ratable flag set, and append each
 * non-empty result to orderList before telling the view. An empty or null page marks the list
 * complete. A failed request still reports done to the view without advancing the page.
 */
package com.ralvavan.niangaomama.online.order;

import com.dorrotor.base_lib.model.TradeModel;
import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderPresenter implements OnlineOrderContract.IPresenter {
    public boolean isComplete = false;      //标记是否加载完成，无其他数据可请求
    private int mPageSize = 5;                //每次请求多少条目
    /**
     * Counts pages received, not pages requested. It advances only on a non-empty reply, so a
     * failed page is requested again next time. Starting at 0 makes the first request page 1.
     */
    public int mPageNum = 0;                  //当前页码
    public List<TradeDetailRes> orderList = new ArrayList<>();
    public OnlineOrderContract.IView mView;

    public OnlineOrderPresenter(OnlineOrderContract.IView view) {
        mView = view;
    }

    @Override
    public void initData() {
        // Neither mPageNum nor orderList is reset here, so calling it after pages have loaded
        // fetches the next page and appends it instead of reloading.
        obtainDataFromNet(mPageNum + 1, false);
    }

    @Override
    public void loadMore() {
        obtainDataFromNet(mPageNum + 1, true);
    }

    @Override
    public boolean isDataComplete() {
        return isComplete;
    }

    @Override
    public List<TradeDetailRes> obtainOrderList() {
        return orderList;
    }

    private void obtainDataFromNet(int pageNo, final boolean isLoadMore) {
        QueryMyTradeListReq req = new QueryMyTradeListReq();
        req.setPageNo(pageNo);
        req.setPageSize(mPageSize);
        req.setQueryRatable(1);
        TradeModel.onlineGetOrderList(req)
                .subscribe(new Consumer<List<TradeDetailRes>>() {
                    @Override
                    public void accept(List<TradeDetailRes> mList) throws Exception {
                        // For example, after pages 1 and 2 have arrived, an empty page 3 sets
                        // isComplete and leaves mPageNum at 2.
                        if (mList == null || mList.size() < 1) {
                            isComplete = true;
                            mView.obtainComplete(isLoadMore);
                        } else {
                            mPageNum++;
                            orderList.addAll(mList);
                            mView.obtainDataDone(isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.obtainDataDone(isLoadMore);
                    }
                });
    }
}
