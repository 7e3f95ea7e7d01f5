package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class DropSignActivityReq {
    private long activityId;
    private long userId;

    public DropSignActivityReq() {
    }

    public DropSignActivityReq(long activityId, long userId) {
        this.activityId = activityId;
        this.userId = userId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getUserId() {
        return userId;
    }
}
