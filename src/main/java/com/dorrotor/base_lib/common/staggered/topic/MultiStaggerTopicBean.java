/*
 * Holds one topic card placed inside a staggered feed: where it goes, the topic's id, name and
 * participant count, one user's id, name and avatar, and a list of further users. It extends
 * BaseBean, so it can share a list with other cards. The nested user type repeats the three user
 * fields.
 */
package com.dorrotor.base_lib.common.staggered.topic;

import com.dorrotor.base_lib.common.adapter.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流中插入的话题卡片（position 为插入的行）。
 */
public class MultiStaggerTopicBean extends BaseBean {

    private int position;
    /**
     * positionType is a bare int kept alongside position; its codes are not defined in this class.
     */
    private int positionType;
    private long topicId;
    private String topicName;
    private long participateNum;
    /**
     * These three fields describe a single user kept apart from the users list, and nothing here
     * links them.
     */
    private long userId;
    private String userName;
    private String userAvatar;
    /**
     * Declared as ArrayList, so the setter takes that concrete type. The list may be null and is
     * returned as stored.
     */
    private ArrayList<CommonStaggeredTopicUserBean> users;

    /**
     * A static nested class, so it holds no reference to an outer card and can be built on its
     * own.
     */
    public static class CommonStaggeredTopicUserBean {

        private long userId;
        private String userName;
        private String userAvatar;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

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

    public long getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(long participateNum) {
        this.participateNum = participateNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public ArrayList<CommonStaggeredTopicUserBean> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<CommonStaggeredTopicUserBean> users) {
        this.users = users;
    }
}
