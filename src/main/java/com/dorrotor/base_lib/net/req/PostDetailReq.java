/*
 * Carries one id fixed at construction, or 0 from the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostDetailReq {
    private long id;

    public PostDetailReq() {
    }

    public PostDetailReq(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
