/*
 * One pinned topic: its row and position type, the topic id, name and participant count, one
 * user's id, name and avatar, and a list of further users.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TopicPinBean {
    private int row;
    private int positionType;
    private long topicId;
    private String topicName;
    private int participateNum;
    private long userId;
    private String userName;
    private String userAvatar;
    /**
     * Nothing here gives the list a default, so it is null unless filled.
     */
    private List<TopicPinUserBean> users;

    public int getRow() {
        return row;
    }

    public int getPositionType() {
        return positionType;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getParticipateNum() {
        return participateNum;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public List<TopicPinUserBean> getUsers() {
        return users;
    }
}
