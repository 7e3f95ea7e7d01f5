/*
 * Serializable holder of one trade id, set at construction and replaceable through its setter;
 * @Keep stops R8 or ProGuard from removing or renaming it.
 */
package com.dorrotor.base_lib.net.trade;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CouponQueryByTradeReq implements Serializable {


    private long tradeId;

    public CouponQueryByTradeReq(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

}
