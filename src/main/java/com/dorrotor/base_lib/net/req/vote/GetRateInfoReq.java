package com.dorrotor.base_lib.net.req.vote;

import androidx.annotation.Keep;

@Keep
public class GetRateInfoReq {
    private long serverId;
    private int serverType;
    private int bizType;
    private int optionType;

    public GetRateInfoReq() {
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }
}
