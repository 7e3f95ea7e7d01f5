/*
 * Declares the presenter callback for a shopping cart click on mall goods.
 */
package com.ralvavan.live.shop;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;

public interface LiveGoodsContract {
    interface Presenter{
        /**
         * 点击购物车
         */
        void onClickShopCart(QueryLiveGoodsListBean.MallGoods data);
    }
}
