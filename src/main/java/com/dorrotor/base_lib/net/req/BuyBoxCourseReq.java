/*
 * Mutable holder of two string codes and a course id, filled field by field through setters after
 * the no-arg constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BuyBoxCourseReq {
    /**
     * couponId and channelCode stay null until set, while courseId reads 0.
     */
    private String couponId;
    private String channelCode;
    private long courseId;

    public BuyBoxCourseReq() {
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}
