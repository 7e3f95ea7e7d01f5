/*
 * Holds a topic's detail: the same topic fields as the list item, plus the list of linked courses.
 * Unlike TopicBean, the participant count here is a boxed Long and the class is not Serializable.
 */
package com.dorrotor.base_lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情。
 */
public class TopicDetailBean {

    private long topicId;
    private String topicName;
    private String image;
    private String introduction;
    private Long participateNum;
    /**
     * Declared as ArrayList rather than List, so the setter needs that concrete type. The getter
     * returns the stored list itself, not a copy, and the list is null until set.
     */
    private ArrayList<TopicCourseBean> courseList;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Long getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(Long participateNum) {
        this.participateNum = participateNum;
    }

    public ArrayList<TopicCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<TopicCourseBean> courseList) {
        this.courseList = courseList;
    }
}
