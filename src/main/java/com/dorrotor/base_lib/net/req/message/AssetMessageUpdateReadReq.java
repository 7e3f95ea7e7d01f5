package com.dorrotor.base_lib.net.req.message;

import androidx.annotation.Keep;

@Keep
public class AssetMessageUpdateReadReq {
    private long userId;

    public AssetMessageUpdateReadReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
