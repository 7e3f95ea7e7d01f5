/*
 * Holds one serverId, which is 0 until setServerId is called; its shape matches CollectAddItemReq.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class CollectDeleteItemReq {
    private long serverId;

    public CollectDeleteItemReq() {
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
}
