/*
 * Immutable pair of an int tradeType and a long userId, set by the two-argument constructor; the
 * no-argument one leaves both 0, with no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryFirstOrderUserReq {
    private int tradeType;
    private long userId;

    public QueryFirstOrderUserReq() {
    }

    public QueryFirstOrderUserReq(int tradeType, long userId) {
        this.tradeType = tradeType;
        this.userId = userId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public long getUserId() {
        return userId;
    }
}
