/*
 * Carries one user id, which only the constructor sets because there is no setter, so the no-arg
 * form leaves it 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThreeOrderGiftInfoReq {
    private long userId;

    public ThreeOrderGiftInfoReq() {
    }

    public ThreeOrderGiftInfoReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
