/*
 * Holds a user id and a key string set once at construction, with getters only and no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FetchCouponReq {
    private long userId;
    private String key;

    public FetchCouponReq() {
    }

    public FetchCouponReq(long userId, String key) {
        this.userId = userId;
        this.key = key;
    }

    public long getUserId() {
        return userId;
    }

    public String getKey() {
        return key;
    }
}
