/*
 * Request body holding only a user id, given to the constructor or to setUserId. It stays 0 when
 * neither is used.
 */
package com.dorrotor.base_lib.net.common;

import androidx.annotation.Keep;

@Keep
public class CommonUserIdReq {
    private long userId;

    public CommonUserIdReq() {
    }

    public CommonUserIdReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
