/*
 * Holds one user's id, name, avatar address and talent flag, with plain accessors.
 */
package com.dorrotor.base_lib.bean;

/**
 * 用户基本信息（昵称、头像、达人标记）。
 */
public class UserInfo {

    private long userId;
    private String userName;
    private String userAvatar;
    /**
     * Primitive boolean, so an absent flag reads as false. UserItemBean keeps the same flag boxed,
     * where it can be null.
     */
    private boolean talent;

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

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }
}
