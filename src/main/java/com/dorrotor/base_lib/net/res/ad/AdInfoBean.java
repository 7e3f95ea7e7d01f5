/*
 * Serializable data holder for one ad entry: its image and link, an id, counters, a start/end time
 * and a start/end day time, a local cache file path, a lite link and an app id. Some fields are
 * public and some private, but every field also has a getter and a setter, so both routes reach
 * the same value. None of the fields is transient, so all of them go into Java serialization.
 * toString prints most fields for logging.
 */
package com.dorrotor.base_lib.net.res.ad;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AdInfoBean implements Serializable {
    private String picture;
    private String url;
    private long id;
    private int upcount;

    public AdInfoBean() {
    }

    /**
     * Sets only picture and url; numbers stay 0 and the other strings stay null. The no-arg
     * constructor above leaves everything at its default.
     */
    public AdInfoBean(String picture, String url) {
        this.picture = picture;
        this.url = url;
    }

    /**
     * These five fields are public, so callers can write them directly and skip the setters;
     * nothing checks that startTime is before endTime.
     */
    public long startTime;
    public long endTime;
    public long startDayTime;
    public long endDayTime;
    public String cacheFilePath;

    /**
     * This starts at 0 and changes only through setCount.
     */
    private int count = 0;

    public String liteUrl;

    public String wxAppId;

    /**
     * Both start at 0 and, like count, change only through their setters.
     */
    private long activityId = 0;
    private int launchCycle = 0;

    @Override
    public String toString() {
        // count, activityId and launchCycle are left out, so two entries that print the same can
        // still differ. A null string prints as 'null' inside the quotes.
        return "AdInfoBean{" +
                "id=" + id +
                ", picture='" + picture + '\'' +
                ", url='" + url + '\'' +
                ", upcount=" + upcount +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startDayTime=" + startDayTime +
                ", endDayTime=" + endDayTime +
                ", cacheFilePath='" + cacheFilePath + '\'' +
                ", liteUrl='" + liteUrl + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                '}';
    }

    public long getActivityId() {
        return activityId;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getCount() {
        return count;
    }

    public long getEndDayTime() {
        return endDayTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getLaunchCycle() {
        return launchCycle;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getPicture() {
        return picture;
    }

    public long getStartDayTime() {
        return startDayTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUpcount() {
        return upcount;
    }

    public String getUrl() {
        return url;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndDayTime(long endDayTime) {
        this.endDayTime = endDayTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLaunchCycle(int launchCycle) {
        this.launchCycle = launchCycle;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStartDayTime(long startDayTime) {
        this.startDayTime = startDayTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUpcount(int upcount) {
        this.upcount = upcount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
