/*
 * Holds one shareable picture: its thumbnail path and, for a video post, the video URL that all
 * items of that post share. @Keep stops code shrinking from removing or renaming it.
 */
package com.dorrotor.base_lib.dist.bean;

import androidx.annotation.Keep;

@Keep
public class OneStepItemBean {
    private String relativeUrl; // 缩略图地址
    private String videoUrl;    // 视频地址

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
