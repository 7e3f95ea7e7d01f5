/*
 * Holds the detail of one free course node. It has the same node fields as ChildcareNodeBean, plus
 * the owning course's id, title and cover, a topic id, subscription state and counts, a period
 * count and an end marker. It has no logic; each field is read and written only through its
 * accessor pair, and @Keep stops shrinking from removing or renaming the class.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

@Keep
public class ChildcareNodeDetailBean {

    /**
     * The boolean isSubscribe is read through isIsSubscribe and written through setIsSubscribe.
     * ChildcareNodeListResponse differs, using the accessors isSubscribe and setSubscribe.
     */
    private boolean isSubscribe;
    /**
     * subscribers and subscribersStr are both Strings and are set separately; neither is built
     * from the other here.
     */
    private String subscribers;
    private String subscribersStr;
    private long sourceId;
    private long relaId;
    /**
     * topicId and courseId are longs, while contentId and detailId stay Strings as in
     * ChildcareNodeBean.
     */
    private long topicId;
    private String contentId;
    private long courseId;
    private String courseTitle;
    private String subTitle;
    private String courseFrontCover;
    private String title;
    private int type;
    private int bizType;
    private String contentName;
    /**
     * isEnd is an int flag, not a boolean, and this class defines no values for it.
     */
    private int isEnd;
    private String frontCover;
    private String detailId;
    private long publishDate;
    /**
     * periods is a plain int with no bounds check.
     */
    private int periods;
    private long createTime;
    private long updateTime;
    /**
     * playNum is an int here while ChildcareNodeBean keeps a long, so copying from that class into
     * this one needs a narrowing cast.
     */
    private int playNum;
    /**
     * playPrecent is the spelling used by this field and its accessors, so code copying from
     * ChildcareNodeBean's playPercent must map the two by hand.
     */
    private double playPrecent;
    /**
     * duration stays a String, as in ChildcareNodeBean, so any arithmetic needs parsing first.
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

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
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

    public int getIsEnd() {
        return isEnd;
    }

    public int getPeriods() {
        return periods;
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

    public String getSubscribers() {
        return subscribers;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public String getTitle() {
        return title;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isIsSubscribe() {
        return isSubscribe;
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

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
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

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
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

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public double getPlayPrecent() {
        return playPrecent;
    }

    public void setPlayPrecent(double playPrecent) {
        this.playPrecent = playPrecent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
