/*
 * Carries a user id, a trade id and a pay amount. With the empty constructor the two longs read 0
 * and tradeId is null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThreeOrderGiftPayPopReq {
    private long payAmount;
    private String tradeId;
    private long userId;

    public ThreeOrderGiftPayPopReq() {
    }

    /**
     * userId and payAmount are both long, so swapping them compiles silently. The order is user
     * id, trade id, then amount, and the amount is held as a whole number.
     */
    public ThreeOrderGiftPayPopReq(long userId, String tradeId, long payAmount) {
        this.userId = userId;
        this.tradeId = tradeId;
        this.payAmount = payAmount;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
