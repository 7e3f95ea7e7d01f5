package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class JoinSignActivityReq {
    private long subscriptionId;

    public JoinSignActivityReq() {
    }

    public JoinSignActivityReq(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
