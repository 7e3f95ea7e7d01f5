/*
 * Mutable record for one list item, with ids, cover URL, title, content fields, operator, counts,
 * a praised flag and two timestamps. Every field but shareMessage has a getter and a setter, so a
 * caller can edit an item in place without building a new one.
 */
package com.dorrotor.base_lib.net.res.nico60;

import androidx.annotation.Keep;

@Keep
public class GetNgmmLoreListRes {
    private long relaId;
    private long sourceId;
    private String frontCoverUrl;
    private String title;
    private int bizType;
    private String contentId;
    private String contentName;
    private long createTime;
    /**
     * An int here, while LoreListItem in NgmmLoreListRes holds operatorId as long; values past
     * Integer.MAX_VALUE fit only there.
     */
    private int operatorId;
    private String operatorName;
    /**
     * playNum and praiseNum are int here but long in LoreListItem, so copying between the two
     * needs a narrowing cast.
     */
    private int playNum;
    private int praiseNum;
    private boolean praised;
    /**
     * No setter, so this value can come only from reflective binding; otherwise it stays null.
     */
    private String shareMessage;
    private int sourceType;
    private long updateTime;

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
