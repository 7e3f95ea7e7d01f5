/*
 * Plain holder for two strings, a play auth value and a play URL, read and written through
 * accessors with no checks or derived values.
 */
package com.dorrotor.base_lib.bean;

public class PlayAuthBean {
    private String playAuth;
    private String playUrl;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
