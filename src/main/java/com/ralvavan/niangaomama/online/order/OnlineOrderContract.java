package com.ralvavan.niangaomama.online.order;

import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import java.util.List;

/**
 * The order list offered to online customer service: the presenter loads pages of orders, the view
 * is told when a page arrived or when there are no more.
 */
public interface OnlineOrderContract {

    interface IView {
        void obtainDataDone(boolean isLoadMore);

        void obtainComplete(boolean isLoadMore);
    }

    interface IPresenter {
        void initData();

        void loadMore();

        boolean isDataComplete();

        List<TradeDetailRes> obtainOrderList();
    }
}
