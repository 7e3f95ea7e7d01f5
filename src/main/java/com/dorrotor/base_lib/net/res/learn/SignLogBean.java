/*
 * Describes one sign-log post: post ids, comment and like state, the linked course, a list of
 * scroll images and the author's details. Only commentNum, isLike and likeNum have setters, so
 * after loading the post's counts and like state are the only values callers can change.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SignLogBean {
    private long postId;
    private long idx;
    private long commentNum;
    /**
     * isLike and likeNum change through separate setters, and updating one does not touch the
     * other, so callers must keep them in step.
     */
    private int isLike;
    private int likeNum;
    private String courseName;
    private String frontCover;
    private long courseId;
    private int containsVideo;
    /**
     * scrollImage is null when absent, so check it before reading entries.
     */
    private List<String> scrollImage;
    private String introduction;
    private String authorName;
    /**
     * onlineTime is a String, so no date parsing happens here.
     */
    private String onlineTime;
    private String authorAvatar;
    private long authorId;
    private int postType;

    public long getPostId() {
        return postId;
    }

    public long getIdx() {
        return idx;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getContainsVideo() {
        return containsVideo;
    }

    public List<String> getScrollImage() {
        return scrollImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public long getAuthorId() {
        return authorId;
    }

    public int getPostType() {
        return postType;
    }
}
