/*
 * Immutable pair of a trade id and a user id, set by the constructor in that order; both are
 * longs, so a swap still compiles.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryTradeCreditReq {
    private long tradeId;
    private long userId;

    public QueryTradeCreditReq() {
    }

    public QueryTradeCreditReq(long tradeId, long userId) {
        this.tradeId = tradeId;
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public long getTradeId() {
        return tradeId;
    }
}
