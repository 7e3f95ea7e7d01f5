/*
 * Plain response holder for a weekly book course detail, with course and topic ids, text and cover
 * fields, free and subscriber info, detail and outline ids, and a bought flag, each exposed
 * through a getter and setter.
 */
package com.dorrotor.base_lib.net.res.freecourse;

public class WeekBookDetailRes {
    private long courseId;
    private String title;
    private String subtitle;
    private String frontCoverUrl;
    /**
     * hasFree is an int and not a boolean, so any value the holder is given is kept as is.
     */
    private int hasFree;
    private String subscribersStr;
    /**
     * detailId and outlineId are strings while courseId and topicId are longs, so these two kinds
     * of id cannot be compared or swapped directly.
     */
    private String detailId;
    private String outlineId;
    private boolean isBuy;
    private long topicId;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public int getHasFree() {
        return hasFree;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    /**
     * The boolean field isBuy is read through isBuy() and written through setBuy(), which matters
     * for any code that maps properties by accessor name.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
