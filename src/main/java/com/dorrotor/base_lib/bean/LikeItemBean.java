/*
 * Represents one user in a list of likers: id, name, avatar, intro, a talent flag and a
 * follow-status code, each with plain accessors and no logic.
 */
package com.dorrotor.base_lib.bean;

/**
 * 点赞用户。
 */
public class LikeItemBean {

    private long userId;
    private String userName;
    private String userAvatar;
    private String userIntro;
    private boolean talent;
    /**
     * followStatus is an int code rather than a boolean, so it can carry more than two states. Its
     * values are not defined in this class.
     */
    private int followStatus;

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

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
