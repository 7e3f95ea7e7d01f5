/*
 * Request body holding a course id, a channel code and a distUserId, each set through its setter
 * after the no-argument constructor. Unset longs stay 0 and channelCode stays null.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class BuyMathGameReq {
    private long courseId;
    private String channelCode;
    private long distUserId;

    public BuyMathGameReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public long getDistUserId() {
        return distUserId;
    }

    public void setDistUserId(long distUserId) {
        this.distUserId = distUserId;
    }
}
