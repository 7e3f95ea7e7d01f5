package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class JoinSignActivityReq {
    private long subscriptionId;
    private long id;

    public JoinSignActivityReq() {
    }

    public JoinSignActivityReq(long id) {
        this.id = id;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public long getId() {
        return id;
    }
}
