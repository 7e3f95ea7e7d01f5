/*
 * Base for purchased-course list items: it holds the shared course fields behind final accessors
 * and leaves buildUrl, from UrlProvider, and buildRelationId to subclasses. Of the shown
 * subclasses, the latest-purchase item returns its own relationId and a cached URL string. The
 * recently-studied item returns relaId and linkURL.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public abstract class ICourseItemBean implements UrlProvider {
    /**
     * 来源类型
     */
    private Integer sourceType;

    private String bizSymbol;

    /**
     * 课程ID
     */
    private Long courseId;

    /**
     * A primitive long, so it reads 0 when never set, unlike the boxed ids around it that read
     * null.
     */
    private long alneFenId;

    /**
     * 课程类型
     */
    private Integer courseType;

    /**
     * 课程封面
     */
    private String frontCover;

    /**
     * 课程名称
     */
    private String title;

    /**
     * 方形尺寸课程封面
     */
    private String squareFrontCover;

    /**
     * 课程链接
     */
    private String linkURL;

    /**
     * Stored beside linkURL; neither subclass shown here reads it when building its URL.
     */
    private String specialLinkURL;

    /**
     * 课程业务类型
     */
    private Integer bizType;

    private String cellCourseLearnDomain;


    /**
     * All accessors are final, so subclasses can add fields but cannot change how these are read
     * or written.
     */
    public final Integer getSourceType() {
        return sourceType;
    }

    public final void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public final String getBizSymbol() {
        return bizSymbol;
    }

    public final void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public final Long getCourseId() {
        return courseId;
    }

    public final void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public final long getAlneFenId() {
        return alneFenId;
    }

    public final void setAlneFenId(long alneFenId) {
        this.alneFenId = alneFenId;

    }

    public final Integer getCourseType() {
        return courseType;
    }

    public final void setCourseType(Integer courseType) {
        this.courseType = courseType;

    }

    public final String getFrontCover() {
        return frontCover;
    }

    public final void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSquareFrontCover() {
        return squareFrontCover;
    }

    public final void setSquareFrontCover(String squareFrontCover) {
        this.squareFrontCover = squareFrontCover;
    }

    public final String getLinkURL() {
        return linkURL;
    }

    public final void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public final String getSpecialLinkURL() {
        return specialLinkURL;
    }

    public final void setSpecialLinkURL(String specialLinkURL) {
        this.specialLinkURL = specialLinkURL;
    }

    public final Integer getBizType() {
        return bizType;
    }

    public final void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public final String getCellCourseLearnDomain() {
        return cellCourseLearnDomain;
    }

    public final void setCellCourseLearnDomain(String cellCourseLearnDomain) {
        this.cellCourseLearnDomain = cellCourseLearnDomain;
    }

    /**
     * Redeclared abstract so every concrete item must supply its own URL; the recently-studied
     * item passes linkURL through, null included, while the latest-purchase item never returns
     * null.
     */
    @Override
    public abstract String buildUrl();
    /**
     * Gives the id used as the item's relation; each subclass chooses which of its own fields
     * supplies it.
     */
    public abstract Long buildRelationId();
}
