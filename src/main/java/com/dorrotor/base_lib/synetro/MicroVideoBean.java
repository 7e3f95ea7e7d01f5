/*
 * Holds a micro-page video component's source and poster; buildUrl reports the source itself.
 */
package com.dorrotor.base_lib.synetro;

import app.url.UrlProvider;

/**
 * 微页面视频组件（视频地址与封面）。
 */
public class MicroVideoBean extends BaseMicroComponentBean implements UrlProvider {

    private String src;
    private String poster;

    @Override

    public String buildUrl() {

    // Returns src unchanged, or null when it was never set.
    return src;

    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
