/*
 * Builds one TradeItemVo display row from a trade and one of its order items.
 */
package com.dorrotor.niangaomama.learn.base;

import com.dorrotor.base_lib.net.res.learn.LearnTradeBean;
import com.dorrotor.niangaomama.learn.trade.adpter.TradeItemVo;

public class ObjConverter {
    public static TradeItemVo toLearnTradeItemVo(LearnTradeBean tradeBean, LearnTradeBean.OrderItemBean orderItemBean) {
        // A null trade or a null order item gives null and not a half-filled row, so callers must
        // check the result.
        if (tradeBean == null || orderItemBean == null) {
            return null;
        }
        // Trade-level fields come from tradeBean and item-level fields from orderItemBean. Several
        // items of one trade give rows that share trade id, state and express data.
        TradeItemVo result = new TradeItemVo();
        result.setTradeId(tradeBean.getTradeId());
        result.setSellerRemark(tradeBean.getSellerRemark());
        result.setSendDate(tradeBean.getSendDate());
        result.setPostId(tradeBean.getPostId());
        result.setTradeState(tradeBean.getTradeState());
        result.setExpressesCode(tradeBean.getExpressesCode());
        result.setItemTitle(orderItemBean.getItemTitle());
        result.setItemIcon(orderItemBean.getItemIcon());
        result.setItemSkuName(orderItemBean.getItemSkuName());
        return result;
    }

}
