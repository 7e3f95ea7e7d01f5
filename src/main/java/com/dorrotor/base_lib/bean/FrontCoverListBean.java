/*
 * Cover with a picture url and a video url.
 */
package com.dorrotor.base_lib.bean;

/**
 * 封面（图片或视频）。
 */
public class FrontCoverListBean {

    /**
     * Both may be set, or neither, since nothing enforces one.
     */
    private String picUrl;
    private String videoUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
