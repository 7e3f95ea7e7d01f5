/*
 * Record of one item with title, share message, two ids, cover, play count, creation time, and
 * subscribe and praise state. subscribe, praised and praiseNum are the only fields with setters,
 * so only they can change after the object is filled.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryNgmmLoreRes {
    private boolean subscribe;
    private String title;
    private String shareMessage;
    private long relaId;
    private long sourceId;
    /**
     * setPraised and setPraiseNum change their fields independently; nothing here keeps the flag
     * and the count in step, so a caller updating one must update the other.
     */
    private boolean praised;
    private int praiseNum;
    private String frontCoverUrl;
    private long playNum;
    private long createTime;

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getTitle() {
        return title;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public long getPlayNum() {
        return playNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
