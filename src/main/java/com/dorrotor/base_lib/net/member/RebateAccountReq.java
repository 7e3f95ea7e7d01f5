/*
 * Request holding one rebateUserId. It can only be set through the one-argument constructor; the
 * no-argument constructor leaves it 0.
 */
package com.dorrotor.base_lib.net.member;

import androidx.annotation.Keep;

@Keep
public class RebateAccountReq {
    private long rebateUserId;

    public RebateAccountReq() {
    }

    public RebateAccountReq(long rebateUserId) {
        this.rebateUserId = rebateUserId;
    }

    public long getRebateUserId() {
        return rebateUserId;
    }
}
