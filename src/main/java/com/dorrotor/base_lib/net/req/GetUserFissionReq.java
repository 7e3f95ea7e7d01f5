/*
 * Mutable pair of an id and a user id, both long, set through setters and reading 0 until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetUserFissionReq {
    private long id;
    private long userId;

    public GetUserFissionReq() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
