/*
 * Holds a live broadcast shown on a micro page: hasLive tells whether a live id is present, and
 * buildUrl turns that id into the live-room URL.
 */
package com.dorrotor.base_lib.synetro;

import app.url.UrlProvider;
import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * 微页面中的直播（liveStatus 2 直播中）。
 */
public class MicroLiveBean implements UrlProvider {

    private long liveId;
    /**
     * Kept as a raw int and not consulted by hasLive or buildUrl.
     */
    private int liveStatus;
    private String title;
    private long startTime;
    private String ownerString;
    private boolean mall;
    private boolean knowledge;

    /**
     * Only a positive liveId counts, so an unset bean (id 0) or a negative id reports no live.
     */
    public boolean hasLive() {

    return liveId > 0;

    }

    

    @Override

    public String buildUrl() {

    // Builds the URL even when hasLive is false, so it does not by itself mean a real room exists;
    // with id 0 the URL is built from 0.
    return AppUrlAddress.getLiveRoomUrl(liveId);

    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getOwnerString() {
        return ownerString;
    }

    public void setOwnerString(String ownerString) {
        this.ownerString = ownerString;
    }

    public boolean isMall() {
        return mall;
    }

    public void setMall(boolean mall) {
        this.mall = mall;
    }

    public boolean isKnowledge() {
        return knowledge;
    }

    public void setKnowledge(boolean knowledge) {
        this.knowledge = knowledge;
    }
}
