/*
 * Holds a user id and an optional baby id, fixed at construction; the one-argument form leaves
 * babyId 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetBabyInfoReq {
    private long userId;
    private long babyId;

    public GetBabyInfoReq() {
    }

    public GetBabyInfoReq(long userId) {
        this.userId = userId;
    }

    /**
     * Takes babyId first and userId second, the reverse of the field order.
     */
    public GetBabyInfoReq(long babyId, long userId) {
        this.babyId = babyId;
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public long getBabyId() {
        return babyId;
    }
}
