/*
 * Request body with one activity-type int, which stays 0 until setActivityType is called.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnSignUserListReq {
    private int activityType;//活动类型

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
