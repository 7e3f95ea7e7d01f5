/*
 * Callbacks for a trade row's two actions: opening the trade details and viewing logistics.
 */
package app.trade3;

import base.BaseListener;
import com.dorrotor.niangaomama.learn.trade.adpter.TradeItemVo;

public interface TradeActionListener extends BaseListener {
    void onTradeDetailClick(TradeItemVo tradeItem);
    void onLogisticsClick(TradeItemVo tradeItem);
}
