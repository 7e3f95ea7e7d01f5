/*
 * Wraps the reply for one trade's detail. It holds the TradeDetailBean for the trade itself, its
 * mall and group-buy details, a kuaJing flag and a saved-total amount, all set and read through
 * plain accessors. The class implements Serializable, so Java serialization of it only succeeds
 * when each bean it holds can be serialized too.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.TradeGroupBuyDetailBean;

import java.io.Serializable;

@Keep
public class TradeDetailRes implements Serializable {

    private TradeGroupBuyDetailBean groupBuyDetail;

    private boolean kuaJing;

    private TradeMallBean mall;

    private TradeDetailBean trade;

    /**
     * Starts at -1 rather than 0, so a total that was never set can be told apart from a real
     * zero. Callers should check for a negative value before using it.
     */
    private long vipMemberSaveTotal = -1;

    public TradeGroupBuyDetailBean getGroupBuyDetail() {
        return groupBuyDetail;
    }

    public TradeMallBean getMall() {
        return mall;
    }

    public TradeDetailBean getTrade() {
        return trade;
    }

    public long getVipMemberSaveTotal() {
        return vipMemberSaveTotal;
    }

    public boolean isKuaJing() {
        return kuaJing;
    }

    public void setGroupBuyDetail(TradeGroupBuyDetailBean groupBuyDetail) {
        this.groupBuyDetail = groupBuyDetail;
    }

    public void setKuaJing(boolean kuaJing) {
        this.kuaJing = kuaJing;
    }

    public void setMall(TradeMallBean mall) {
        this.mall = mall;
    }

    public void setTrade(TradeDetailBean trade) {
        this.trade = trade;
    }

    public void setVipMemberSaveTotal(long vipMemberSaveTotal) {
        this.vipMemberSaveTotal = vipMemberSaveTotal;
    }
}
