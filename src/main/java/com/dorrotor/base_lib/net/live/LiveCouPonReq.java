/*
 * Request carrying one liveId, which stays 0 until setLiveId is called.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveCouPonReq {
    private long liveId;

    public LiveCouPonReq() {
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
