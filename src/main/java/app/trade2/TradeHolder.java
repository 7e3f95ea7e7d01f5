/*
 * Holds the current TradeDetailBean and answers type checks on it; both checks return false while
 * no trade is set, so callers need no null check.
 */
package app.trade2;

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;

/**
 * 订单持有者
 * 用于管理当前交易订单的状态和类型判断
 */
public class TradeHolder {

    /**
     * 当前交易订单信息
     */
    public TradeDetailBean trade;

    /**
     * 获取当前交易订单
     *
     * @return 交易订单详情
     */
    public TradeDetailBean getTrade() {
        return this.trade;
    }

    /**
     * 判断当前订单是否为早教交易
     *
     * @return true-是早教订单，false-不是
     */
    public boolean hasPelroRiaTrade() {
        return trade != null && trade.isPelroRiaTrade();
    }

    /**
     * 判断当前订单是否为系列课程交易
     *
     * @return true-是系列课程订单，false-不是
     */
    public boolean hasSeriesTrade() {
        return trade != null && trade.isAlneFen();
    }

    /**
     * 设置当前交易订单
     *
     * @param trade 交易订单详情
     */
    public void setTrade(TradeDetailBean trade) {
        // Passing null clears the holder, after which both checks return false.
        this.trade = trade;
    }

    public TradeHolder() {
    }
}
