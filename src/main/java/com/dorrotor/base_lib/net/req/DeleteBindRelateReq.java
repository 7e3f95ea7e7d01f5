/*
 * Names one binding and the two user ids tied to it, all fixed at construction; the no-arg form
 * leaves them 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class DeleteBindRelateReq {
    private long bindId;
    private long phoneUserId;
    private long authLoginUserId;

    public DeleteBindRelateReq() {
    }

    /**
     * Order is bindId, phoneUserId, authLoginUserId, three longs that swap without a compile
     * error.
     */
    public DeleteBindRelateReq(long bindId, long phoneUserId, long authLoginUserId) {
        this.bindId = bindId;
        this.phoneUserId = phoneUserId;
        this.authLoginUserId = authLoginUserId;
    }

    public long getBindId() {
        return bindId;
    }

    public long getPhoneUserId() {
        return phoneUserId;
    }

    public long getAuthLoginUserId() {
        return authLoginUserId;
    }
}
