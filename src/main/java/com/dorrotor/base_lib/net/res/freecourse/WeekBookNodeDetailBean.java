/*
 * Carries one detail record as plain mutable state: each of the 24 private fields has a getter
 * that returns it unchanged and a setter that overwrites it, with no checks, no derived values and
 * no required order of calls. Nothing here reads or writes any other class, so whatever fills the
 * object decides what every field holds.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

@Keep
public class WeekBookNodeDetailBean {
    /**
     * String fields stay null until a setter runs, so callers must handle null for any value the
     * source left out.
     */
    private String categoryFrontCover;
    /**
     * Numeric fields start at 0 when never set, and a stored 0 looks the same as an absent one.
     */
    private long categoryId;
    private String categoryName;
    private String categorySubName;
    /**
     * contentId and detailId are held as text, unlike the long ids around them, so no numeric
     * parsing or range applies to them.
     */
    private String contentId;
    private String courseFrontCover;
    private long courseId;
    private String courseSubTitle;
    /**
     * courseSubscribers is kept as a String, so whatever text was set comes back as is, not as a
     * count to do arithmetic on.
     */
    private String courseSubscribers;
    private String courseTitle;
    private long createTime;
    private String detailId;
    private String frontCover;
    /**
     * isEnd is an int, not a boolean: the setter accepts any int value and the getter hands it
     * back unchanged.
     */
    private int isEnd;
    private int periods;
    private long publishDate;
    private long relaId;
    private long sourceId;
    private String subTitle;
    private String tag;
    private String title;
    private long topicId;
    /**
     * type is a plain int with no range check, so any value set here is stored.
     */
    private int type;
    private long updateTime;

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategorySubName() {
        return categorySubName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseSubscribers() {
        return courseSubscribers;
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

    public String getTag() {
        return tag;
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

    public void setCategoryFrontCover(String categoryFrontCover) {
        this.categoryFrontCover = categoryFrontCover;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySubName(String categorySubName) {
        this.categorySubName = categorySubName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseSubscribers(String courseSubscribers) {
        this.courseSubscribers = courseSubscribers;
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

    public void setTag(String tag) {
        this.tag = tag;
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
}
