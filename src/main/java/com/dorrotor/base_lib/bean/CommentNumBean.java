/*
 * Carries comment and interaction counts for one post, keyed by postId and postType. Instances
 * come from the no-argument constructor plus setters, or from one of two all-at-once constructors.
 * No method checks that hotCommentNum and notHotCommentNum add up to commentNum.
 */
package com.dorrotor.base_lib.bean;

public class CommentNumBean {
    public CommentNumBean() {
    }

    private long postId;
    private int postType;
    private int commentNum;
    private int hotCommentNum;
    private int notHotCommentNum;


    /**
     * Only the eight-argument constructor or the setters fill these interaction counts; otherwise
     * they stay 0.
     */
    private int accessNum;
    private int likeNum;
    private int collectNum;


    public int getAccessNum() {
        return accessNum;
    }

    /**
     * collectNum and likeNum are exposed as Integer over int fields, so the getters never return
     * null, while their Integer setters throw NullPointerException when given null.
     */
    public Integer getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getHotCommentNum() {
        return hotCommentNum;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public int getNotHotCommentNum() {
        return notHotCommentNum;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setAccessNum(int accessNum) {
        this.accessNum = accessNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setHotCommentNum(int hotCommentNum) {
        this.hotCommentNum = hotCommentNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setNotHotCommentNum(int notHotCommentNum) {
        this.notHotCommentNum = notHotCommentNum;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * Use this form when only comment counts are known; accessNum, likeNum and collectNum stay at
     * 0.
     */
    public CommentNumBean(long postId, int postType, int commentNum, int hotCommentNum, int notHotCommentNum) {
        this.postId = postId;
        this.postType = postType;
        this.commentNum = commentNum;
        this.hotCommentNum = hotCommentNum;
        this.notHotCommentNum = notHotCommentNum;
    }

    public CommentNumBean(long postId, int postType, int commentNum, int hotCommentNum, int notHotCommentNum, int accessNum, int likeNum, int collectNum) {
        this.postId = postId;
        this.postType = postType;
        this.commentNum = commentNum;
        this.hotCommentNum = hotCommentNum;
        this.notHotCommentNum = notHotCommentNum;
        this.accessNum = accessNum;
        this.likeNum = likeNum;
        this.collectNum = collectNum;
    }
}
