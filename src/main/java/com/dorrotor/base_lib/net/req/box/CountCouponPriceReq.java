/*
 * Pairs a coupon id string with a course id, both fixed at construction with no setters; the
 * no-arg constructor leaves couponId null and courseId 0.
 */
package com.dorrotor.base_lib.net.req.box;

import androidx.annotation.Keep;

@Keep
public class CountCouponPriceReq {
    private String couponId;
    private long courseId;

    public CountCouponPriceReq() {
    }

    public CountCouponPriceReq(String couponId, long courseId) {
        this.couponId = couponId;
        this.courseId = courseId;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getCourseId() {
        return courseId;
    }
}
