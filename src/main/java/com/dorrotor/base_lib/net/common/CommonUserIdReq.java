package com.dorrotor.base_lib.net.common;

import androidx.annotation.Keep;

@Keep
public class CommonUserIdReq {
    private long userId;
    private String arg0;

    public CommonUserIdReq() {
    }

    public CommonUserIdReq(String arg0) {
        this.arg0 = arg0;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getArg0() {
        return arg0;
    }
}
