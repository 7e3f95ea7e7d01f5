package com.dorrotor.base_lib.net.req.message;

import androidx.annotation.Keep;

@Keep
public class MessageSettingUpdateReq {
    private String asset;
    private String community;
    private long userId;

    public MessageSettingUpdateReq() {
    }

    public MessageSettingUpdateReq(long userId) {
        this.userId = userId;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public long getUserId() {
        return userId;
    }
}
