/*
 * Request body carrying one user id; the no-argument constructor leaves it at 0.
 */
package com.dorrotor.base_lib.net.trade;

import androidx.annotation.Keep;

@Keep
public class OngoingGroupBuyV2TradeReq {
    private long userId;

    public OngoingGroupBuyV2TradeReq() {
    }

    public OngoingGroupBuyV2TradeReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
