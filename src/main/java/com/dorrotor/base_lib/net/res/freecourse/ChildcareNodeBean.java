/*
 * Holds one node of a free course list as plain fields: identifiers, titles, a cover image, type
 * codes, timestamps, a tag and play statistics. It has no logic. ChildcareNodeListResponse holds a
 * list of these, and @Keep stops shrinking from removing or renaming the class.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

@Keep
public class ChildcareNodeBean {

    /**
     * The identifiers mix types: sourceId and relaId are longs while contentId and detailId are
     * Strings, so they cannot be compared with each other without conversion.
     */
    private long sourceId;
    private String contentId;
    private long relaId;
    private String title;
    private String subTitle;
    /**
     * type and bizType are separate int codes, and neither is derived from the other here.
     */
    private int type;
    private int bizType;
    private String contentName;
    private String frontCover;
    private String detailId;
    /**
     * publishDate, createTime and updateTime are longs whose unit the class leaves open; any of
     * them that is unset reads as 0.
     */
    private long publishDate;
    private String tag;
    private long createTime;
    private long updateTime;
    /**
     * playNum is a long here but an int in ChildcareNodeDetailBean.
     */
    private long playNum;
    /**
     * playPercent is a double stored as given, with no clamping to any range.
     * ChildcareNodeDetailBean keeps its play value under the spelling playPrecent.
     */
    private double playPercent;
    /**
     * duration is a String, not a number, so callers who need arithmetic on it must parse it
     * themselves.
     */
    private String duration;

    public int getBizType() {
        return bizType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(long playNum) {
        this.playNum = playNum;
    }

    public double getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(double playPercent) {
        this.playPercent = playPercent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
