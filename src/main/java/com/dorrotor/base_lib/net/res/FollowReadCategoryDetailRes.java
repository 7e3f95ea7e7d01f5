/*
 * Describes one category together with the course it belongs to: category ID, titles and cover,
 * then course ID, titles, cover, prices, status, update count and buy count, plus free, bought and
 * trial flags. It has no derived values, so each getter returns exactly what was set or Java's
 * default of 0, false or null. The types are mixed. The category detail ID is a String while the
 * category and course IDs are long, and the free flag is an int while the bought and trial flags
 * are booleans.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class FollowReadCategoryDetailRes {
    /**
     * Purchase count kept as an int, whereas FollowReadCourseDetailBean keeps its buyNum as a
     * long.
     */
    private int buyNum;
    private String categoryDetailId;
    private String categoryFrontCover;
    private long categoryId;
    private String categorySubTitle;
    private String categoryTitle;
    private String courseFrontCover;
    private long courseId;
    /**
     * Origin and sale prices are stored as whole-number longs. This class applies no unit, scaling
     * or discount calculation.
     */
    private long courseOriginPrice;
    private long courseSalePrice;
    private int courseStatus;
    private String courseSubTitle;
    private String courseTitle;
    private int courseUpdateNum;
    /**
     * These image strings and the two front covers are independent, so any of them may be null
     * without the others falling back.
     */
    private String firstCoverImage;
    private String imageUrl;
    /**
     * Kept as an int, unlike the two booleans below, so it cannot be used directly as a condition.
     * It must be compared with a number.
     */
    private int isFree;
    // 是否购买
    private boolean isBuy;
    // 是否有试听
    private boolean hasAudition;

    public int getBuyNum() {
        return buyNum;
    }

    public String getCategoryDetailId() {
        return categoryDetailId;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategorySubTitle() {
        return categorySubTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getCourseOriginPrice() {
        return courseOriginPrice;
    }

    public long getCourseSalePrice() {
        return courseSalePrice;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseUpdateNum() {
        return courseUpdateNum;
    }

    public String getFirstCoverImage() {
        return firstCoverImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsFree() {
        return isFree;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isHasAudition() {
        return hasAudition;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCategoryDetailId(String categoryDetailId) {
        this.categoryDetailId = categoryDetailId;
    }

    public void setCategoryFrontCover(String categoryFrontCover) {
        this.categoryFrontCover = categoryFrontCover;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubTitle(String categorySubTitle) {
        this.categorySubTitle = categorySubTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseOriginPrice(long courseOriginPrice) {
        this.courseOriginPrice = courseOriginPrice;
    }

    public void setCourseSalePrice(long courseSalePrice) {
        this.courseSalePrice = courseSalePrice;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseUpdateNum(int courseUpdateNum) {
        this.courseUpdateNum = courseUpdateNum;
    }

    public void setFirstCoverImage(String firstCoverImage) {
        this.firstCoverImage = firstCoverImage;
    }

    public void setHasAudition(boolean hasAudition) {
        this.hasAudition = hasAudition;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Writes the isBuy field. The parameter is named buy, so no this. prefix is needed to tell the
     * two apart.
     */
    public void setIsBuy(boolean buy) {
        isBuy = buy;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
