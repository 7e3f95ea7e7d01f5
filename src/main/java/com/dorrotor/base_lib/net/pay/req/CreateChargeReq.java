package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class CreateChargeReq {
    private String channel;
    private String ip;
    private int fqNum;
    private long tradeId;
    private long userId;

    public CreateChargeReq() {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFqNum(int fqNum) {
        this.fqNum = fqNum;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
