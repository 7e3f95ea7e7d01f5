/*
 * Holds one long id, which is 0 until setId is called.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class IdLongReq {
    private long id;

    public IdLongReq() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
