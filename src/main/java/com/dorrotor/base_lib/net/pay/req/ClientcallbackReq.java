/*
 * Request carrying a tradeId, a chargeId, a clientSuccessTime and a userId, each with a getter and
 * a setter.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class ClientcallbackReq {
    /**
     * tradeId and userId are primitive longs and read 0 if never set, while chargeId and
     * clientSuccessTime read null.
     */
    private long tradeId;
    private String chargeId;
    /**
     * Kept as a String, so it carries whatever format the caller writes; no formatting happens
     * here.
     */
    private String clientSuccessTime;
    private long userId;

    public ClientcallbackReq() {
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getClientSuccessTime() {
        return clientSuccessTime;
    }

    public void setClientSuccessTime(String clientSuccessTime) {
        this.clientSuccessTime = clientSuccessTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
