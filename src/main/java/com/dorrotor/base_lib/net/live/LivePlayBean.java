/*
 * Extends the shared live model with playback data: a replay flag and pull stream URLs in HLS,
 * RTMP and FLV formats. Owner and assistant lookups come from BaseLiveBean unchanged. Each URL has
 * its own getter and setter, and none of them is checked or derived from another.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LivePlayBean extends BaseLiveBean {
    private int hasRecord;//是否有回看

    private String hlsPullStreamUrl;

    private String rtmpPullStreamUrl;

    private String flvPullStreamUrl;

    public String getFlvPullStreamUrl() {
        return flvPullStreamUrl;
    }

    public int getHasRecord() {
        return hasRecord;
    }

    public String getHlsPullStreamUrl() {
        return hlsPullStreamUrl;
    }

    public String getRtmpPullStreamUrl() {
        return rtmpPullStreamUrl;
    }

    public void setFlvPullStreamUrl(String flvPullStreamUrl) {
        this.flvPullStreamUrl = flvPullStreamUrl;
    }

    public void setHasRecord(int hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setHlsPullStreamUrl(String hlsPullStreamUrl) {
        this.hlsPullStreamUrl = hlsPullStreamUrl;
    }

    public void setRtmpPullStreamUrl(String rtmpPullStreamUrl) {
        this.rtmpPullStreamUrl = rtmpPullStreamUrl;
    }

}
