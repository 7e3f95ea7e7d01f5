package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class UpdateSignActivitySuccessInfoReq {
    private long subscriptionId;
    private String alipayName;
    private String alipayNo;

    public UpdateSignActivitySuccessInfoReq() {
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }
}
