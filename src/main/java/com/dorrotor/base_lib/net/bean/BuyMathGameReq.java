package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class BuyMathGameReq {
    private long courseId;
    private String channelCode;
    private long distUserId;

    public BuyMathGameReq() {
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setDistUserId(long distUserId) {
        this.distUserId = distUserId;
    }
}
