/*
 * Mutable parameter holder built with the no-arg constructor and filled one field at a time
 * through setters. No value is checked or derived, so each getter returns exactly what its setter
 * last stored.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class CreateChargeReq {
    private String channel;
    private String ip;
    private int fqNum;
    /**
     * When a setter is never called, the long ids and the int read back as 0 and the strings as
     * null, so an unset id cannot be told apart from an id of 0.
     */
    private long tradeId;
    private long userId;

    public CreateChargeReq() {
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getFqNum() {
        return fqNum;
    }

    public void setFqNum(int fqNum) {
        this.fqNum = fqNum;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
