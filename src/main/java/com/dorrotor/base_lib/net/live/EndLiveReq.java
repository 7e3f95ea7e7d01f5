/*
 * Request that names a live broadcast by id and its owner's user id.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class EndLiveReq {
    /**
     * Boxed, so it stays null until set, while ownerUserId defaults to 0.
     */
    private Long liveId;
    private long ownerUserId;

    public Long getLiveId() {
        return liveId;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }
}
