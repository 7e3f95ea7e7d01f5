/*
 * Describes one payment channel: its app id, channel string, two boolean flags and several int
 * codes, stored as plain fields behind getters and setters. Unlike the trade beans beside it, this
 * class does not implement Serializable.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

@Keep
public class PayChannelBean {

    private String appId;
    /**
     * 支付渠道
     */
    private String channel;
    /**
     * The two boolean fields use is-prefixed getters, isCrossBoard and isFold, while every other
     * field uses a get-prefixed one. Primitive fields read as false or 0 when never set.
     */
    private boolean crossBoard;
    private boolean fold;
    /**
     * fqNum is a plain int with no range check here, so any value passed to setFqNum is kept as
     * given.
     */
    private int fqNum;
    private String memo;
    private int shopCode;
    private int type;

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public int getFqNum() {
        return fqNum;
    }

    public String getMemo() {
        return memo;
    }

    public int getShopCode() {
        return shopCode;
    }

    public int getType() {
        return type;
    }

    public boolean isCrossBoard() {
        return crossBoard;
    }

    public boolean isFold() {
        return fold;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCrossBoard(boolean crossBoard) {
        this.crossBoard = crossBoard;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public void setFqNum(int fqNum) {
        this.fqNum = fqNum;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setShopCode(int shopCode) {
        this.shopCode = shopCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
