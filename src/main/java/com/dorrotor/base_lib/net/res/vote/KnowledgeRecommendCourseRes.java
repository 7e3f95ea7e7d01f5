/*
 * Holds a course recommendation response: two course lists of different entry types, plus boolean
 * show flags and subscriber strings. Every member is a plain field whose getter and setter store
 * and return it without checks or defaults, so anything never set stays null, false or 0. The two
 * nested classes each describe one entry of one list and share most fields, but differ in a few.
 */
package com.dorrotor.base_lib.net.res.vote;

import java.util.List;

public class KnowledgeRecommendCourseRes {

    /**
     * Both lists start null and stay null until set; the getters hand back the stored list itself,
     * not a copy, so changes made through a returned list change this object.
     */
    private List<BoxCourseListBean>      boxCourseList;
    private List<KnowledgeCourseListBean> knowledgeCourseList;

    /**
     * 知识课控制字段开关
     */
    private boolean showKnowledge;
    /**
     * Each show flag sits next to a subscriber string with the same prefix, but the class never
     * links them, so a flag can be true while its string is null.
     */
    private boolean showMathBox;
    /**
     * Subscriber values are kept as strings, so no number parsing or formatting happens in this
     * class.
     */
    private String mathBoxSubscriber;
    private boolean showEarlyLeaning;
    private String earlyLeaningSubscriber;

    public boolean isShowKnowledge() {
        return showKnowledge;
    }

    public void setShowKnowledge(boolean showKnowledge) {
        this.showKnowledge = showKnowledge;
    }

    public boolean isShowMathBox() {
        return showMathBox;
    }

    public void setShowMathBox(boolean showMathBox) {
        this.showMathBox = showMathBox;
    }

    public String getMathBoxSubscriber() {
        return mathBoxSubscriber;
    }

    public void setMathBoxSubscriber(String mathBoxSubscriber) {
        this.mathBoxSubscriber = mathBoxSubscriber;
    }

    public boolean isShowEarlyLeaning() {
        return showEarlyLeaning;
    }

    public void setShowEarlyLeaning(boolean showEarlyLeaning) {
        this.showEarlyLeaning = showEarlyLeaning;
    }

    public String getEarlyLeaningSubscriber() {
        return earlyLeaningSubscriber;
    }

    public void setEarlyLeaningSubscriber(String earlyLeaningSubscriber) {
        this.earlyLeaningSubscriber = earlyLeaningSubscriber;
    }

    public List<BoxCourseListBean> getBoxCourseList() {
        return boxCourseList;
    }

    public void setBoxCourseList(List<BoxCourseListBean> boxCourseList) {
        this.boxCourseList = boxCourseList;
    }

    public List<KnowledgeCourseListBean> getKnowledgeCourseList() {
        return knowledgeCourseList;
    }

    public void setKnowledgeCourseList(List<KnowledgeCourseListBean> knowledgeCourseList) {
        this.knowledgeCourseList = knowledgeCourseList;
    }

    /**
     * One entry of boxCourseList; unlike KnowledgeCourseListBean it carries bizType and has no
     * courseType, sourceType, periods or isFree.
     */
    public static class BoxCourseListBean {

        private long courseId;
        private int bizType;
        private String title;
        private String subscribers;
        /**
         * Both prices are whole numbers held in long fields, and this class fixes no unit for
         * them, so any division, rounding or currency formatting for display happens elsewhere.
         */
        private long salePrice;
        private long originalPrice;
        private String frontCover;
        private String subTitle;

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubscribers() {
            return subscribers;
        }

        public void setSubscribers(String subscribers) {
            this.subscribers = subscribers;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    /**
     * One entry of knowledgeCourseList; it adds courseType, sourceType, periods and isFree to the
     * fields it shares with BoxCourseListBean.
     */
    public static class KnowledgeCourseListBean {

        private long courseId;
        private int courseType;
        private int sourceType;
        private String title;
        /**
         * As in the outer class, subscribers is text and is stored and returned unchanged.
         */
        private String subscribers;
        private int periods;
        private long salePrice;
        private long originalPrice;
        private String frontCover;
        /**
         * Held as an int, not a boolean, and read back through the accessors below.
         */
        private int    isFree;
        private String subTitle;

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubscribers() {
            return subscribers;
        }

        public void setSubscribers(String subscribers) {
            this.subscribers = subscribers;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        /**
         * Despite the boolean-style name, this returns the stored int unchanged, and setFree
         * writes the same field, so callers compare numbers rather than test a flag.
         */
        public int isFree() {
            return isFree;
        }

        public void setFree(int free) {
            isFree = free;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
