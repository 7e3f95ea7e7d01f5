/*
 * Immutable pair of a user id and a login type string, set only through the two-argument
 * constructor; the no-argument one leaves them 0 and null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MatchOperationReq {
    private long userId;
    private String loginType;

    public MatchOperationReq() {
    }

    public MatchOperationReq(long userId, String loginType) {
        this.userId = userId;
        this.loginType = loginType;
    }

    public long getUserId() {
        return userId;
    }

    public String getLoginType() {
        return loginType;
    }
}
