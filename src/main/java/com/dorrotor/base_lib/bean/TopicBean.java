/*
 * Holds one topic for listing: id, name, image, introduction, participant count and a hot flag.
 * Being Serializable, it can be put whole into a Bundle or Intent extra. No serialVersionUID is
 * declared, so the runtime computes one from the class shape.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * 话题。
 */
public class TopicBean implements Serializable {

    private long topicId;
    private String topicName;
    private String image;
    private String introduction;
    /**
     * Boxed, so null means the count was not set, and unboxing a null here throws.
     */
    private Integer participateNum;
    private Boolean hotTopic;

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

    public Integer getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(Integer participateNum) {
        this.participateNum = participateNum;
    }

    public Boolean getHotTopic() {
        return hotTopic;
    }

    /**
     * Same field as getHotTopic under the is-prefixed name; it returns a boxed Boolean, so it may
     * be null.
     */
    public Boolean isHotTopic() {
        return hotTopic;
    }

    public void setHotTopic(Boolean hotTopic) {
        this.hotTopic = hotTopic;
    }
}
