/*
 * Holds a user id and a trade id, each set separately after the no-arg constructor; both read back
 * as 0 until their setters run.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class GetChannelsReq {
    private long userId;
    private long tradeId;

    public GetChannelsReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}
