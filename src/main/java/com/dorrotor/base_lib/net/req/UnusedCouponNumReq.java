/*
 * Carries one user id set only by the constructor, because there is no setter, so the no-arg form
 * leaves it 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class UnusedCouponNumReq {
    private long userId;

    public UnusedCouponNumReq() {
    }

    public UnusedCouponNumReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
