package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class ClientcallbackReq {
    private long tradeId;
    private String chargeId;
    private String clientSuccessTime;
    private long userId;

    public ClientcallbackReq() {
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setClientSuccessTime(String clientSuccessTime) {
        this.clientSuccessTime = clientSuccessTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
