/*
 * Mutable holder of one user id, set through setUserId and 0 until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PullMyFeedReq {
    private long userId;

    public PullMyFeedReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
