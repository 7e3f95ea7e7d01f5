/*
 * Holds one subscription id, 0 until setSubscriptionId is called; it is the only value the class
 * carries.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class SignActivitySuccessInfoReq {
    private long subscriptionId;

    public SignActivitySuccessInfoReq() {
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
