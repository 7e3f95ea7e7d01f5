/*
 * Mutable holder that pairs a subscription id with two account strings, a name and a number, each
 * set by its own setter.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class UpdateSignActivitySuccessInfoReq {
    private long subscriptionId;
    private String alipayName;
    /**
     * The number is kept as a String, so any leading zeros survive; both strings are null until
     * set.
     */
    private String alipayNo;

    public UpdateSignActivitySuccessInfoReq() {
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }
}
