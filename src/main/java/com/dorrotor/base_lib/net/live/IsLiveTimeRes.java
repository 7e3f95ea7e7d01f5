/*
 * Response telling whether it is live time, with the live id and owner user id it refers to.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class IsLiveTimeRes {

    private boolean isLiveTime;
    private long liveId;
    private long ownerUserId;

    public long getLiveId() {
        return liveId;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public boolean isLiveTime() {
        return isLiveTime;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveTime(boolean liveTime) {
        // Writes the isLiveTime field read by isLiveTime().
        isLiveTime = liveTime;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }
}
