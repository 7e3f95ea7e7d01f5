/*
 * Read-only story entry with a title and subtitle, several ids, duration, cover, periods text and
 * play count.
 */
package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

@Keep
public class SleepStoryBean {
    private String title;
    private String subTitle;
    /**
     * relaId, serverId and sourceId are three distinct long ids, beside the String contentId; this
     * class does not relate them, so callers must pass the one each request expects.
     */
    private long relaId;
    private String contentId;
    private long serverId;
    private long sourceId;
    /**
     * duration and periods are Strings, not numbers, so they reach display as given; parse them
     * before any arithmetic.
     */
    private String duration;
    private String frontCover;
    private String periods;
    private int playNum;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getContentId() {
        return contentId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getPeriods() {
        return periods;
    }

    public int getPlayNum() {
        return playNum;
    }
}
