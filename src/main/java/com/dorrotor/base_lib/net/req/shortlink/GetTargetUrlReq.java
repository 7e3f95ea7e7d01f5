/*
 * Wraps one shortKey string, given at construction and replaceable through setShortKey; there is
 * no no-arg constructor.
 */
package com.dorrotor.base_lib.net.req.shortlink;

import androidx.annotation.Keep;

@Keep
public class GetTargetUrlReq {
    private String shortKey;

    public GetTargetUrlReq(String shortKey) {
        this.shortKey = shortKey;
    }

    public String getShortKey() {
        return shortKey;
    }

    public void setShortKey(String shortKey) {
        this.shortKey = shortKey;
    }
}
