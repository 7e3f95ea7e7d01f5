package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class GetUserSignReq {
    private long userId;
    private String deviceId;

    public GetUserSignReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
