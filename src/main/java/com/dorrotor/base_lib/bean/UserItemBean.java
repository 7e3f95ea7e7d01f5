/*
 * Holds one user row: the same id, name and avatar as UserInfo, plus talent and follow flags.
 */
package com.dorrotor.base_lib.bean;

/**
 * 用户列表条目（关注状态）。
 */
public class UserItemBean {

    private long userId;
    private String userName;
    private String userAvatar;
    /**
     * Both flags are boxed Booleans, so null means unset rather than false. A caller testing them
     * in an if must check for null first, or unboxing throws.
     */
    private Boolean talent;
    private Boolean follow;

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

    public Boolean getTalent() {
        return talent;
    }

    public void setTalent(Boolean talent) {
        this.talent = talent;
    }

    public Boolean getFollow() {
        return follow;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }
}
