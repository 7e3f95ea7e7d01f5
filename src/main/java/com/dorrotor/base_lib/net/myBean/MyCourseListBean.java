/*
 * Holds a typed group of course items: an int type code and a list of MyMathCourseItemBean
 * entries, each a plain property record. The only logic is isMathGame, which tests bizType. Fields
 * start at null, 0 or false and are filled through setters. getCourseList returns the stored list
 * reference itself, so changes to it show up in the bean.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyCourseListBean {

    private int type;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<MyMathCourseItemBean> courseList;

    public List<MyMathCourseItemBean> getCourseList() {
        return courseList;
    }

    public int getType() {
        return type;
    }

    public void setCourseList(List<MyMathCourseItemBean> courseList) {
        this.courseList = courseList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class MyMathCourseItemBean {

        private int bizType;    // 课程类型 (5：脑开发课，8：数学冒险岛)
        private long courseId;
        /**
         * courseId, courseNodeId and topicId are separate long ids; nothing here relates them to
         * each other.
         */
        private long courseNodeId;
        private boolean displayAddress;
        /**
         * Both display flags default to false and are only changed through their setters.
         */
        private boolean displayGiftPackage;
        private String frontCover;
        private int levelType;
        /**
         * A long, so it can hold order numbers larger than the int range.
         */
        private long orderNo;
        private String title;
        private long topicId;

        public int getBizType() {
            return bizType;
        }

        public long getCourseId() {
            return courseId;
        }

        public long getCourseNodeId() {
            return courseNodeId;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public int getLevelType() {
            return levelType;
        }

        public long getOrderNo() {
            return orderNo;
        }

        public String getTitle() {
            return title;
        }

        public long getTopicId() {
            return topicId;
        }

        public boolean isDisplayAddress() {
            return displayAddress;
        }

        public boolean isDisplayGiftPackage() {
            return displayGiftPackage;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public void setCourseNodeId(long courseNodeId) {
            this.courseNodeId = courseNodeId;
        }

        public void setDisplayAddress(boolean displayAddress) {
            this.displayAddress = displayAddress;
        }

        public void setDisplayGiftPackage(boolean displayGiftPackage) {
            this.displayGiftPackage = displayGiftPackage;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public void setLevelType(int levelType) {
            this.levelType = levelType;
        }

        public void setOrderNo(long orderNo) {
            this.orderNo = orderNo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(long topicId) {
            this.topicId = topicId;
        }

        /**
         * Compares bizType with 8 only. Any other value gives false, including 5 and the default
         * 0.
         */
        public boolean isMathGame() {
            return bizType == 8;
        }
    }
}
