/*
 * Adds trade-item actions to the base listener; TradeItemViewBinder calls lookupLogistics and
 * lookupTeachingAids with its item, only for trades in state 2 or 3.
 */
package com.dorrotor.niangaomama.learn.trade.adpter;

import com.dorrotor.base_lib.common.adapter.IBaseListener;

public interface ITradeItemListener extends IBaseListener {

    /**
     * 查看物流
     *
     * @param itemVo
     */
    void lookupLogistics(TradeItemVo itemVo);

    /**
     * 查看学具
     *
     * @param itemVo
     */
    void lookupTeachingAids(TradeItemVo itemVo);

    /**
     * 修改地址
     */
    void modifyAddress();
}
