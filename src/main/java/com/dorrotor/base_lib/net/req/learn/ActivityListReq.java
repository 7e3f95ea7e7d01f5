/*
 * Carries one user id set only by the constructor, so the no-arg form leaves it 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class ActivityListReq {
    private long userId;

    public ActivityListReq() {
    }

    public ActivityListReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
