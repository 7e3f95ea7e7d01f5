/*
 * Carries a topic with its id, name, relation type and the list of course beans under it, and
 * prints all four in toString.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

public class PostTopicItem implements Serializable {

    /**
     * topicId is a boxed Long, so unlike the int relation type it can be null when no id has been
     * set.
     */
    private Long topicId;
    private String   topicName;
    private int      topicRelaType;
    private List<PostTopicCourseBean> courseList;

    /**
     * Returns the stored list itself, so a caller who edits it also changes this item.
     */
    public List<PostTopicCourseBean> getCourseList() {
        return courseList;
    }

    public Long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getTopicRelaType() {
        return topicRelaType;
    }

    public void setCourseList(List<PostTopicCourseBean> courseList) {
        this.courseList = courseList;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicRelaType(int topicRelaType) {
        this.topicRelaType = topicRelaType;
    }

    @Override
    public String toString() {
        // courseList prints through the list's own toString, which calls toString on each
        // PostTopicCourseBean, and a null list prints as "null".
        return "PostTopicItem{" + "topicId=" + topicId + ", topicName='" + topicName + '\'' + ", topicRelaType=" + topicRelaType + ", courseList=" + courseList + '}';
    }
}
