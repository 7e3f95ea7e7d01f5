/*
 * Serializable data holder for one course detail: ids, a purchase flag, cover images, titles,
 * counts, and string ids and URLs for game and other entries. The business type drives the
 * isKnowledge, isFreeKnowledge and isFollowRead checks. The separate type field decides which
 * sub-item id a knowledge comment request uses. The other members are plain getters and setters.
 */
package com.dorrotor.lib.base.component.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class CourseDetailBean implements Serializable {
    private long id;
    /**
     * Separate from courseBizType. Apart from its accessors and toString, this class reads it only
     * in getSubItemIdForKnowledgeCommentRequest.
     */
    private int type;
    private long subItemId;
    private boolean isBuy;
    private long topicId;

    /* 课程业务类型 1-知识 5-免费知识 10-跟读 */
    private int courseBizType;

    private String courseSymbol;
    private String detailId;
    private long sourceId;
    private String frontCover;
    private int isEnd;
    private int periods;
    private String subscribersStr;
    private String wxappId;
    private String liteUrl;

    private String courseFrontCover;
    private String courseTitle;
    //游戏类型
    private String gameImage;
    private String gameUrl;


    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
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

    /**
     * True only for business type 1. A free knowledge course (type 5) returns false here, so
     * callers that want both must also call isFreeKnowledge.
     */
    public boolean isKnowledge() {
        return courseBizType == 1;
    }

    /**
     * True only for business type 10.
     */
    public boolean isFollowRead() {
        return courseBizType == 10;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getCourseBizType() {
        return courseBizType;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseBizType(int courseBizType) {
        this.courseBizType = courseBizType;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getWxappId() {
        return wxappId;
    }

    public void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    /**
     * True only for business type 5, which isKnowledge does not cover.
     */
    public boolean isFreeKnowledge() {
        return this.courseBizType == 5;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out courseFrontCover, courseTitle, gameImage and gameUrl. subscribersStr, wxappId
        // and liteUrl are printed without surrounding quotes, unlike the earlier string fields.
        return "CourseDetailBean{" +
                "id=" + id +
                ", type=" + type +
                ", subItemId=" + subItemId +
                ", isBuy=" + isBuy +
                ", topicId=" + topicId +
                ", courseBizType=" + courseBizType +
                ", courseSymbol='" + courseSymbol + '\'' +
                ", detailId='" + detailId + '\'' +
                ", sourceId=" + sourceId +
                ", frontCover='" + frontCover + '\'' +
                ", isEnd=" + isEnd +
                ", periods=" + periods +
                ", subscribersStr=" + subscribersStr +
                ", wxappId=" + wxappId +
                ", liteUrl=" + liteUrl +
                '}';
    }

    /**
     * When type is 1 the request gets 0 instead of the sub-item id. For example, type 1 with
     * subItemId 42 yields 0, and type 2 with subItemId 42 yields 42.
     */
    public long getSubItemIdForKnowledgeCommentRequest() {
        return this.type == 1 ? 0 : this.subItemId;
    }
}
