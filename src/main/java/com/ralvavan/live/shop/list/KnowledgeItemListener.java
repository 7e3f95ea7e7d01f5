/*
 * Callback for a click on a knowledge goods entry in a list.
 */
package com.ralvavan.live.shop.list;

import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;

public interface KnowledgeItemListener {
    void onKnowledgeItemClick(QueryLiveGoodsListBean.KnowledgeGoods data);
}
