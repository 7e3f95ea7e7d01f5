/*
 * Carries one course id set only by the constructor, so the no-arg form leaves it 0.
 */
package com.dorrotor.base_lib.net.req.box;

import androidx.annotation.Keep;

@Keep
public class CouponReq {
    private long courseId;

    public CouponReq() {
    }

    public CouponReq(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }
}
