/*
 * Holds a subscriber count plus the targets a client may open: an app id with a mini program
 * address, and a plain link address.
 */
package com.dorrotor.base_lib.bean;

/**
 * 体验营订阅信息（人数与小程序/链接）。
 */
public class TrailCampSubscribeInfo {

    /**
     * Primitive int, so an absent count reads as 0, not null.
     */
    private int count;
    private String appId;
    private String miniProgramUrl;
    private String linkUrl;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
