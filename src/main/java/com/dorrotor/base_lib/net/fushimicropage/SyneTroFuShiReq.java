/*
 * Request body whose single field, bizType, is 101 unless setBizType replaces it.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import androidx.annotation.Keep;

@Keep
public class SyneTroFuShiReq {

    private int bizType = 101;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
