/*
 * Holds a date string and a subscription id, both filled in by setters after the no-arg
 * constructor.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class SignCompensateReq {
    /**
     * The date is kept as a raw String, so its format is not checked or parsed here, and it is
     * null until set.
     */
    private String date;
    private long subscriptionId;

    public SignCompensateReq() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
