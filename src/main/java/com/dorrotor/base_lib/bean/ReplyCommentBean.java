/*
 * Holds the quoted comment in a reply: id, author id and name, text and a status code, with plain
 * accessors.
 */
package com.dorrotor.base_lib.bean;

/**
 * 被回复的评论。
 */
public class ReplyCommentBean {

    /**
     * Spelled commendId in the field and in getCommendId and setCommendId.
     */
    private long commendId;
    private long userId;
    private String userName;
    private String comment;
    /**
     * status is an int code whose values are not defined here.
     */
    private int status;

    public long getCommendId() {
        return commendId;
    }

    public void setCommendId(long commendId) {
        this.commendId = commendId;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
