/*
 * Read-only record of one play list item: its name, ids, times, type, tag and play progress, with
 * getters and no setters.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class PlayListItemBean {
    private String name;
    /**
     * contentId is a String while id and sourceId are longs, so the three are not interchangeable.
     */
    private String contentId;
    private long createTime;
    /**
     * Kept as a String, unlike the long time fields, so no numeric duration is derived here.
     */
    private String duration;
    private long id;
    private long publishDate;
    private String subtitle;
    private String tag;
    private int type;
    private long updateTime;
    private float playPercent;
    private long sourceId;

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public long getSourceId() {
        return sourceId;
    }
}
