/*
 * Carries the one trade id that a trade-detail request needs; the constructor requires it and
 * setTradeId can replace it later.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class GetTradeDetailReq {

    private long tradeId;

    public GetTradeDetailReq(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}
