/*
 * Callbacks for a mall goods entry: one for the item itself, one for its cart button.
 */
package com.ralvavan.live.shop.list;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;

public interface MallItemListener {
    void onMallItemClick(QueryLiveGoodsListBean.MallGoods data);
    void onMallItemShopcartClick(QueryLiveGoodsListBean.MallGoods data);
}
