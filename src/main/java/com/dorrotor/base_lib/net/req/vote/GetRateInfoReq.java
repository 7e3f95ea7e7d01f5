/*
 * Mutable holder of a serverId and three int codes, serverType, bizType and optionType, each set
 * by its own setter.
 */
package com.dorrotor.base_lib.net.req.vote;

import androidx.annotation.Keep;

@Keep
public class GetRateInfoReq {
    /**
     * All four start at 0, and the class does not check the codes against any set of allowed
     * values.
     */
    private long serverId;
    private int serverType;
    private int bizType;
    private int optionType;

    public GetRateInfoReq() {
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }
}
