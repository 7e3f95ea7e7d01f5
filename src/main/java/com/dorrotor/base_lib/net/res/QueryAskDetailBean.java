/*
 * Detail record of one item with ids, title, text, cover, share message, play count, creation time
 * and praise state. Only hasPraise and praiseCount have setters, so those two are the only fields
 * a caller can change after the object is filled.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryAskDetailBean {
    /**
     * hasPraise is an int, not a boolean; setHasPraise and setPraiseCount change their fields
     * independently, so a caller that updates one must update the other itself to keep them
     * consistent.
     */
    private int hasPraise;
    private int praiseCount;
    private long loreId;
    /**
     * nextLoreId is an int while loreId is a long, so an id beyond the int range fits in loreId
     * but not here.
     */
    private int nextLoreId;
    private String nextLoreTitle;
    private String contentId;
    private String title;
    private String detail;
    private String frontCover;
    private String shareMessage;
    private long playCount;
    private long createTime;

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getLoreId() {
        return loreId;
    }

    public int getNextLoreId() {
        return nextLoreId;
    }

    public String getNextLoreTitle() {
        return nextLoreTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
