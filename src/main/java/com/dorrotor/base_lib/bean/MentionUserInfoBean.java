/*
 * Pairs a mentioned user's id with a display name; both knowledge comment beans use it in their
 * mention lists.
 */
package com.dorrotor.base_lib.bean;

/**
 * 评论中 @ 到的用户。
 */
public class MentionUserInfoBean {

    private long userId;
    private String userName;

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
}
