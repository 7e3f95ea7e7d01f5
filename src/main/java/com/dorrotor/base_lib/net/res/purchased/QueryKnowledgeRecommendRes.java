/*
 * Carries a list of recommended knowledge courses and a Boolean that says whether the section is
 * shown. Each KnowledgeCourseBean holds prices, a free flag, a period count, cover images, text
 * and type codes, all boxed so that missing values stay null. The class only stores and returns
 * them.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class QueryKnowledgeRecommendRes {
    @Keep
    public static final class KnowledgeCourseBean {
        /**
         * Every field here is boxed, so reading one into a primitive, such as passing salePrice
         * where a long is expected, throws when it is null.
         */
        private Long courseId;

        private String subTitle;

        /**
         * salePrice and originalPrice are separate Long values; nothing here compares them or
         * derives a discount.
         */
        private Long salePrice;

        /**
         * periods is an Integer here, while the other list beans use Long or int for the same
         * name.
         */
        private Integer periods;

        private String title;

        private String frontCover;

        public final Long getCourseId() {
            return courseId;
        }

        public final void setCourseId(Long courseId) {
            this.courseId = courseId;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public final Long getSalePrice() {
            return salePrice;
        }

        public final void setSalePrice(Long salePrice) {
            this.salePrice = salePrice;
        }

        public final Integer getPeriods() {
            return periods;
        }

        public final void setPeriods(Integer periods) {
            this.periods = periods;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getFrontCover() {
            return frontCover;
        }

        public final void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        /**
         * These fields are declared after the first getters but belong to the same bean and follow
         * the same rules.
         */
        private Integer isFree;

        private Long originalPrice;

        private String recommendContent;

        /**
         * Held as text; nothing here parses it.
         */
        private String subscribers;

        private String squareFrontCover;

        private Integer sourceType;

        private Integer bizType;

        private Integer courseType;

        /**
         * isFree() returns the Integer code itself, not a boolean, so callers compare it with a
         * number and handle null; its setter is setFree.
         */
        public final Integer isFree() {
            return isFree;
        }

        public final void setFree(Integer isFree) {
            this.isFree = isFree;
        }

        public final Long getOriginalPrice() {
            return originalPrice;
        }

        public final void setOriginalPrice(Long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public final String getRecommendContent() {
            return recommendContent;
        }

        public final void setRecommendContent(String recommendContent) {
            this.recommendContent = recommendContent;
        }

        public final String getSubscribers() {
            return subscribers;
        }

        public final void setSubscribers(String subscribers) {
            this.subscribers = subscribers;
        }

        public final String getSquareFrontCover() {
            return squareFrontCover;
        }

        public final void setSquareFrontCover(String squareFrontCover) {
            this.squareFrontCover = squareFrontCover;
        }

        public final Integer getSourceType() {
            return sourceType;
        }

        public final void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }

        public final Integer getBizType() {
            return bizType;
        }

        public final void setBizType(Integer bizType) {
            this.bizType = bizType;
        }

        public final Integer getCourseType() {
            return courseType;
        }

        public final void setCourseType(Integer courseType) {
            this.courseType = courseType;
        }
    }

    /**
     * Null until set; the list keeps the nested beans in the order it was given.
     */
    private List<KnowledgeCourseBean> knowledgeCourseList;

    /**
     * Boxed Boolean read through getShowKnowledge; using it directly in an if throws
     * NullPointerException when it is null.
     */
    private Boolean showKnowledge;

    public final List<KnowledgeCourseBean> getKnowledgeCourseList() {
        return knowledgeCourseList;
    }

    public final void setKnowledgeCourseList(List<KnowledgeCourseBean> knowledgeCourseList) {
        this.knowledgeCourseList = knowledgeCourseList;
    }

    public final Boolean getShowKnowledge() {
        return showKnowledge;
    }

    public final void setShowKnowledge(Boolean showKnowledge) {
        this.showKnowledge = showKnowledge;
    }
}
