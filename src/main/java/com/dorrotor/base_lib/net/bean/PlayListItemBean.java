package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class PlayListItemBean {
    private String name;
    private long contentId;
    private long createTime;
    private int duration;
    private long id;
    private String publishDate;
    private String subtitle;
    private String tag;
    private int type;
    private long updateTime;
    private int playPercent;
    private long sourceId;

    public String getName() {
        return name;
    }

    public long getContentId() {
        return contentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getPublishDate() {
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

    public int getPlayPercent() {
        return playPercent;
    }

    public long getSourceId() {
        return sourceId;
    }
}
