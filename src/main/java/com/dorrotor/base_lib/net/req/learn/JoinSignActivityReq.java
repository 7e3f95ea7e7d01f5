package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

/**
 * Carries an activity id fixed at construction, plus a subscription id that is set afterwards.
 */
@Keep
public class JoinSignActivityReq {
    private long activityId;
    /**
     * No constructor takes this value, so it stays 0 unless setSubscriptionId is called.
     */
    private long subscriptionId;

    public JoinSignActivityReq() {
    }

    public JoinSignActivityReq(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
