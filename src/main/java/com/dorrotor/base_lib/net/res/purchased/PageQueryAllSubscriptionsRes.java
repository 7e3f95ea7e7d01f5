/*
 * Holds one page of a query for all subscribed courses: the page number and size, the total count
 * and the rows. Each row is a DataBean with course fields, learning progress, a display flag and
 * cover images. Every accessor just stores or returns its field, with no validation or derived
 * values.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import java.util.List;

/**
 * app查询所有课程接口返回
 */
@Keep
public class PageQueryAllSubscriptionsRes {

    /**
     * Primitive paging fields read 0 when never set; nothing here checks that pageSize is positive
     * or that pageNumber is in range.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * A long total kept apart from data; it is not computed from the list size, so the two may
     * differ.
     */
    private long totalNumber;
    /**
     * Null until setData runs, and setData stores the given list reference as it is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Mirrors many fields of the purchased-course base but does not extend it, so it has no
     * buildUrl or buildRelationId, and its numbers are primitives that read 0 rather than null
     * when absent.
     */
    @Keep
    public static class DataBean {

        /**
         * courseType, levelType, bizType and sourceType are plain int codes; this class defines
         * none of their values.
         */
        private int courseType;

        private int levelType;

        private long courseId;

        /**
         * relationId sits beside courseId as a separate long; both read 0 when never set.
         */
        private long relationId;

        private String title;

        private String frontCover;

        private String squareFrontCover;

        private String linkURL;

        /**
         * Held as text, not a number; nothing here parses it.
         */
        private String subscribersStr;

        private String bizSymbol;

        private int bizType;

        /**
         * The two learn counters and periods are separate ints; nothing here ties hasLearnNum plus
         * notLearnNum to periods.
         */
        private int notLearnNum;

        private int hasLearnNum;

        private int periods;

        private int sourceType;

        private String cellCourseLearnDomain;

        /**
         * subTitle and title are independent strings, and either may be null.
         */
        private String subTitle;


        /**
         * An extra cover image beside frontCover and squareFrontCover; the bean does not choose
         * between them.
         */
        private String learningCoverImage;
        /**
         * Boolean flag read through isDisplayAddress, and false when never set.
         */
        private boolean displayAddress;

        public boolean isDisplayAddress() {
            return displayAddress;
        }

        public void setDisplayAddress(boolean displayAddress) {
            this.displayAddress = displayAddress;
        }

        public String getBizSymbol() {
            return bizSymbol;
        }

        public int getBizType() {
            return bizType;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public int getHasLearnNum() {
            return hasLearnNum;
        }

        public String getLinkURL() {
            return linkURL;
        }

        public int getNotLearnNum() {
            return notLearnNum;
        }

        public int getPeriods() {
            return periods;
        }

        public String getSquareFrontCover() {
            return squareFrontCover;
        }

        public String getSubscribersStr() {
            return subscribersStr;
        }

        public String getTitle() {
            return title;
        }

        public String getCellCourseLearnDomain() {
            return cellCourseLearnDomain;
        }

        public long getCourseId() {
            return courseId;
        }

        public long getRelationId() {
            return relationId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setBizSymbol(String bizSymbol) {
            this.bizSymbol = bizSymbol;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCellCourseLearnDomain(String cellCourseLearnDomain) {
            this.cellCourseLearnDomain = cellCourseLearnDomain;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public void setHasLearnNum(int hasLearnNum) {
            this.hasLearnNum = hasLearnNum;
        }

        public void setLinkURL(String linkURL) {
            this.linkURL = linkURL;
        }

        public void setNotLearnNum(int notLearnNum) {
            this.notLearnNum = notLearnNum;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSquareFrontCover(String squareFrontCover) {
            this.squareFrontCover = squareFrontCover;
        }

        public void setSubscribersStr(String subscribersStr) {
            this.subscribersStr = subscribersStr;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLevelType() {
            return levelType;
        }

        public void setLevelType(int levelType) {
            this.levelType = levelType;
        }

        public String getLearningCoverImage() {
            return learningCoverImage;
        }

        public void setLearningCoverImage(String learningCoverImage) {
            this.learningCoverImage = learningCoverImage;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
