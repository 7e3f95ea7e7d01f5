/*
 * Describes a course, called a topic in its own comments, with its price, status, update count,
 * bought and trial flags, and a list of sub-category entries of the nested CategoryListBean type.
 * Nothing is derived: each getter returns what was set, so categoryList is null when absent and
 * must be checked before iterating. Two long IDs coexist, courseId and courseTopicId, and the
 * detail ID is a String under the name courseDeatilId.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FollowReadCourseDetailBean {
    /**
     * Purchase count kept as a long, whereas FollowReadCategoryDetailRes keeps its count as an
     * int.
     */
    private long buyNum;
    private String courseDeatilId;
    /**
     * The front cover and courseImageUrl are separate strings. Either may be null independently,
     * and neither falls back to the other.
     */
    private String courseFrontCover;
    // 专题id
    private long courseId;
    // 课程封面
    private String courseImageUrl;
    /**
     * The origin price is a raw long kept next to the sale price. Nothing here computes a
     * discount, so comparing the two is left to the caller.
     */
    private long courseOriginPrice;
    //课程售价
    private long courseSalePrice;
    // 课程状态 0: 上架 1: 下架 2: 售罄 3: 预售中
    private int courseStatus;
    private String courseSubTitle;
    // 课程标题
    private String courseTitle;

    /**
     * Held separately from courseId. The class stores both long IDs and links neither one to the
     * other.
     */
    private long courseTopicId;
    // 课程更新期数
    private int courseUpdateNum;
    /**
     * Stored as an int, while isBuy and hasAudition below are booleans.
     */
    private int isFree;
    //专题子分类Info
    private List<CategoryListBean> categoryList;
    // 是否购买
    private boolean isBuy;
    // 是否有试听
    private boolean hasAudition;

    public long getBuyNum() {
        return buyNum;
    }

    /**
     * isBuy together with setBuy forms the standard boolean accessor pair for a property named
     * buy.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public String getCourseDeatilId() {
        return courseDeatilId;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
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

    public long getCourseTopicId() {
        return courseTopicId;
    }

    public int getCourseUpdateNum() {
        return courseUpdateNum;
    }

    public int getIsFree() {
        return isFree;
    }

    public boolean isHasAudition() {
        return hasAudition;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getCategoryList.
     */
    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCourseDeatilId(String courseDeatilId) {
        this.courseDeatilId = courseDeatilId;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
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

    public void setCourseTopicId(long courseTopicId) {
        this.courseTopicId = courseTopicId;
    }

    public void setCourseUpdateNum(int courseUpdateNum) {
        this.courseUpdateNum = courseUpdateNum;
    }

    public void setHasAudition(boolean hasAudition) {
        this.hasAudition = hasAudition;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    @Keep
    public static class CategoryListBean {
        /** string	专题子分类封面图片	是	 */
        private String categoryFrontCover;
        /** integer	专题子分类Id	是	 */
        private long categoryId;
        /** string	专题子分类副标题	是	 */
        private String categorySubTitle;
        /** string	专题子分类标题	是	 */
        private String categoryTitle;
        /** integer	专题子分类最新期数	是	 */
        private int updateNum;
        /** 是否是新课程 */
        private boolean newestTag;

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

        /**
         * Latest update number as an int, 0 when the entry never had it set.
         */
        public int getUpdateNum() {
            return updateNum;
        }

        /**
         * False unless it is set, so an entry without the tag is treated as not new.
         */
        public boolean isNewestTag() {
            return newestTag;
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

        public void setNewestTag(boolean newestTag) {
            this.newestTag = newestTag;
        }

        public void setUpdateNum(int updateNum) {
            this.updateNum = updateNum;
        }
    }
}
