package com.dorrotor.base_lib.net.req.box;

import androidx.annotation.Keep;

@Keep
public class CouponReq {
    private long sourceId;

    public CouponReq() {
    }

    public CouponReq(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }
}
