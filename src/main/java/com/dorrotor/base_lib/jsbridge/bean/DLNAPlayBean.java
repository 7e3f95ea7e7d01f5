/*
 * Carries a title and a list of play URLs with plain getters and setters; the list is kept and
 * returned by reference and stays null until set.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.util.List;

/**
 * H5 请求投屏播放的参数。
 */
public class DLNAPlayBean {

    private String title;
    private List<String> videoPlayUrls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getVideoPlayUrls() {
        return videoPlayUrls;
    }

    public void setVideoPlayUrls(List<String> videoPlayUrls) {
        this.videoPlayUrls = videoPlayUrls;
    }
}
