package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PreMathGameCourseDetailReq {
    private long courseId;
    private long relaId;
    private String coupon;

    public PreMathGameCourseDetailReq() {
    }

    public PreMathGameCourseDetailReq(long courseId, long relaId, String coupon) {
        this.courseId = courseId;
        this.relaId = relaId;
        this.coupon = coupon;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getCoupon() {
        return coupon;
    }
}
