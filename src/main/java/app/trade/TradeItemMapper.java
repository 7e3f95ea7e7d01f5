/*
 * Converts a learn trade plus one of its order items into a single TradeItemVo, taking the trade
 * and express fields from the trade and the title, icon and SKU name from the item.
 */
package app.trade;

import com.dorrotor.base_lib.net.res.learn.LearnTradeBean;
import com.dorrotor.niangaomama.learn.trade.adpter.TradeItemVo;

public class TradeItemMapper {

    public static TradeItemVo toTradeItem(LearnTradeBean learnTradeBean, LearnTradeBean.OrderItemBean orderItemBean){
        // Returns null when either bean is null, so callers must handle null.
        if (learnTradeBean == null || orderItemBean == null){
            return null;
        }

        TradeItemVo tradeItemVo = new TradeItemVo();
        tradeItemVo.setTradeId(learnTradeBean.getTradeId());
        tradeItemVo.setSellerRemark(learnTradeBean.getSellerRemark());
        tradeItemVo.setSendDate(learnTradeBean.getSendDate());
        tradeItemVo.setPostId(learnTradeBean.getPostId());
        tradeItemVo.setTradeState(learnTradeBean.getTradeState());
        tradeItemVo.setExpressesCode(learnTradeBean.getExpressesCode());
        tradeItemVo.setItemTitle(orderItemBean.getItemTitle());
        tradeItemVo.setItemIcon(orderItemBean.getItemIcon());
        tradeItemVo.setItemSkuName(orderItemBean.getItemSkuName());

        return tradeItemVo;
    }
}
