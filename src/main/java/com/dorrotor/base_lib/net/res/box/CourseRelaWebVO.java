/*
 * Data holder for one related-content item of a course. It keeps ids, a cover image, title and
 * subtitle, a source game name and link, rating flags, purchase and trial flags, a type, a status
 * and timestamps, each with a getter and setter and no logic.
 */
package com.dorrotor.base_lib.net.res.box;

import androidx.annotation.Keep;

@Keep
public class CourseRelaWebVO{
    /**
     * Defaults to false. It is read through isTryOut, not a get-style method.
     */
    private boolean tryOut;
    private long categoryId;
    /**
     * contentId and detailId are strings, while categoryId, courseId, relaId and sourceId are
     * longs, so ids of the two kinds cannot be compared without converting one.
     */
    private String contentId;
    private long courseId;
    private long createTime;
    private String detailId;
    /**
     * The accessors are isBuy and setBuy, so the bean property derived from them is "buy" while
     * the field itself is named isBuy.
     */
    private boolean isBuy;
    private String frontCover;
    private long publishlong;
    /**
     * rateStatus and rateSwitch are separate ints that both default to 0; nothing in this class
     * relates one to the other.
     */
    private int rateStatus;
    private int rateSwitch;
    private long relaId;
    private String sourceGameName;
    private String sourceGameUrl;
    private long sourceId;
    /**
     * status starts at 2 rather than 0, so an object whose status is never set returns 2 from
     * getStatus.
     */
    private int status=2;
    private String subTitle;
    private String title;
    private int type;
    /**
     * createTime, updateTime and publishlong are stored as raw longs with no conversion here, so
     * their units are whatever the setter receives.
     */
    private long updateTime;

    public long getCategoryId() {
        return categoryId;
    }
    public String getContentId() {
        return contentId;
    }
    public long getCourseId() {
        return courseId;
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
    public long getPublishlong() {
        return publishlong;
    }
    public int getRateStatus() {
        return rateStatus;
    }
    public int getRateSwitch() {
        return rateSwitch;
    }
    public long getRelaId() {
        return relaId;
    }
    public String getSourceGameName() {
        return sourceGameName;
    }
    public String getSourceGameUrl() {
        return sourceGameUrl;
    }
    public long getSourceId() {
        return sourceId;
    }
    public int getStatus() {
        return status;
    }
    public String getSubTitle() {
        return subTitle;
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
    public boolean isBuy() {
        return isBuy;
    }
    public boolean isTryOut() {
        return tryOut;
    }
    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    public void setCourseId(long courseId) {
        this.courseId = courseId;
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
    public void setPublishlong(long publishlong) {
        this.publishlong = publishlong;
    }
    public void setRateStatus(int rateStatus) {
        this.rateStatus = rateStatus;
    }
    public void setRateSwitch(int rateSwitch) {
        this.rateSwitch = rateSwitch;
    }
    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }
    public void setSourceGameName(String sourceGameName) {
        this.sourceGameName = sourceGameName;
    }
    public void setSourceGameUrl(String sourceGameUrl) {
        this.sourceGameUrl = sourceGameUrl;
    }
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTryOut(boolean tryOut) {
        this.tryOut = tryOut;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
