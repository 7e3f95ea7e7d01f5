/*
 * Wraps a single int business type, set by the only constructor and changeable through the setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class TrailCampSubscribeInfoReq {
    private int bizType;

    public TrailCampSubscribeInfoReq(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
