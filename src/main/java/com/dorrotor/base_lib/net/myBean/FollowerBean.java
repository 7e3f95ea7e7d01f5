/*
 * User entry holding follow state, profile strings and counts. Everything except followStatus is
 * read-only once the bean is filled.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class FollowerBean {
    /**
     * A boxed Boolean, so getFollow returns null when no value was filled in, while the primitive
     * talent defaults to false.
     */
    private Boolean follow;

    private int followStatus;
    private long userId;
    private String userName;
    private String userAvatar;
    private int fansNum;
    private int likedNum;
    private int collectedNum;
    private String userIntro;
    private boolean talent;

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * The only setter, so followStatus is the one field that can be changed after the bean is
     * filled.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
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

    public int getFansNum() {
        return fansNum;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public boolean getTalent() {
        return talent;
    }

    public Boolean getFollow() {
        return follow;
    }
}
