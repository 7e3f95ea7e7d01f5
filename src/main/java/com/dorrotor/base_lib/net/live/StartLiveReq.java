/*
 * Request body for starting a live broadcast; its boxed liveId stays null until set.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

/**
 * 开播的请求体
 */
@Keep
public class StartLiveReq {

    private Long liveId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
