/*
 * One pop-up entry: id, picture, URL, start and end times, day start and end times, a launch
 * cycle, a count, and the strings liteUrl and wxAppId. startTime, endTime, liteUrl and wxAppId are
 * public, so they can be read or written without the getters.
 */
package com.dorrotor.base_lib.net.res.ad;

import androidx.annotation.Keep;

@Keep
public class AdPopupDetailHo {
    private int launchCycle;

    private long id;
    private String picture;
    private String url;
    public long startTime;
    public long endTime;
    /**
     * startDayTime and endDayTime are the only fields with setters, so callers can overwrite them
     * after the object is filled.
     */
    private long startDayTime;
    private long endDayTime;
    /**
     * upcount and launchCycle are ints with getters only; nothing in this class counts or compares
     * them.
     */
    private int upcount;
    public String liteUrl;
    public String wxAppId;

    public AdPopupDetailHo() {
    }

    public long getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartDayTime() {
        return startDayTime;
    }

    public void setStartDayTime(long startDayTime) {
        this.startDayTime = startDayTime;
    }

    public long getEndDayTime() {
        return endDayTime;
    }

    public void setEndDayTime(long endDayTime) {
        this.endDayTime = endDayTime;
    }

    public int getUpcount() {
        return upcount;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getLaunchCycle() {
        return launchCycle;
    }
}
