/*
 * Holds one nodeId, which is 0 until setNodeId is called.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class NodeRecommendReq {
    private long nodeId;

    public NodeRecommendReq() {
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }
}
