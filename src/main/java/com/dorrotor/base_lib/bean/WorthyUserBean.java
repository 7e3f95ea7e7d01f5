/*
 * Holds one user for a list: id, post and like counts, name, avatar, two intro texts, follow
 * state, a talent flag and a list of the user's posts. It is Serializable and has no logic beyond
 * its accessors and toString.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WorthyUserBean implements Serializable {

    /**
     * The counts are longs, like the id.
     */
    private long userId;
    private long postNum;
    private long likedNum;
    private String userName;
    private String userAvatar;
    private String userIntro;
    /**
     * Follow state is kept twice, as the int followStatus and the boolean isFollow. Each setter
     * writes only its own field, so callers must keep the two in step.
     */
    private int followStatus;


    /**
     * introduction and userIntro are separate fields, and neither setter touches the other.
     */
    private String introduction;
    /**
     * Declared as ArrayList rather than List, so setUserPost accepts only that class. ArrayList is
     * itself Serializable, so the list serializes as long as UserPostBean does.
     */
    private ArrayList<UserPostBean> userPost;
    private boolean isFollow;
    private boolean isTalent;

    public int getFollowStatus() {
        return followStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getLikedNum() {
        return likedNum;
    }

    public long getPostNum() {
        return postNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<UserPostBean> getUserPost() {
        return userPost;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isTalent() {
        return isTalent;
    }

    /**
     * Writes only isFollow and leaves followStatus as it was.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLikedNum(long likedNum) {
        this.likedNum = likedNum;
    }

    public void setPostNum(long postNum) {
        this.postNum = postNum;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPost(ArrayList<UserPostBean> userPost) {
        this.userPost = userPost;
    }

    @Override
    public String toString() {
        // followStatus is not printed, and each nested post prints through UserPostBean's
        // toString.
        return "WorthyUserBean{" + "userId=" + userId + ", postNum=" + postNum + ", likedNum=" + likedNum + ", userName='" + userName + '\'' + ", userAvatar='" + userAvatar + '\'' + ", userIntro='" + userIntro + '\'' + ", isFollow=" + isFollow + ", isTalent=" + isTalent + ", introduction='" + introduction + '\'' + ", userPost=" + userPost + '}';
    }
}
