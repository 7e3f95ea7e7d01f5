package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class GetUserSignReq {
    // Null when not logged in, so only deviceId is sent.
    private Long userId;
    private String deviceId;

    public GetUserSignReq() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
