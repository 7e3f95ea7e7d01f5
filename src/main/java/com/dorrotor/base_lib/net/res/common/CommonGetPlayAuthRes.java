/*
 * Holds playback data for one content item: a file link, a play link, a play auth value, a video
 * rate and a snapshot link. All six fields are strings set and read through plain accessors.
 * videoRate in particular is text, so any numeric use has to be parsed by the caller.
 */
package com.dorrotor.base_lib.net.res.common;

import androidx.annotation.Keep;

@Keep
public class CommonGetPlayAuthRes {
    private String contentId;
    private String fileUrl;
    /**
     * playAuth and playUrl are stored separately, and nothing here chooses between them.
     */
    private String playAuth;
    private String playUrl;
    private String videoRate;
    private String videoSnapshot;

    public String getContentId() {
        return contentId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public String getVideoSnapshot() {
        return videoSnapshot;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public void setVideoSnapshot(String videoSnapshot) {
        this.videoSnapshot = videoSnapshot;
    }
}
