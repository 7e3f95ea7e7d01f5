/*
 * Holds one serverId, which is 0 until setServerId is called; CollectDeleteItemReq has the same
 * shape.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class CollectAddItemReq {
    private long serverId;

    public CollectAddItemReq() {
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
}
