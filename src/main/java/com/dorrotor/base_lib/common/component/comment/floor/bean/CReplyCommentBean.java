/*
 * Holds the replied-to comment shown inside a floor: ids, author name, text, hot and buy flags, a
 * status code and the users mentioned in it.
 */
package com.dorrotor.base_lib.common.component.comment.floor.bean;

import java.util.List;

/**
 * 评论楼层里被回复的那条评论。
 */
public class CReplyCommentBean {

    private long commentId;
    private long userId;
    private String userName;
    private String comment;
    /**
     * hot and buy are primitive, so absent values read as false.
     */
    private boolean hot;
    private boolean buy;
    /**
     * status is a bare int code whose values are not defined in this class.
     */
    private int status;
    /**
     * Elements are CMentionUserInfoBean, which CMentionUserInfoBean.format builds from
     * MentionUserInfoBean. The list stays null until set and is returned without copying.
     */
    private List<CMentionUserInfoBean> mentionList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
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

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CMentionUserInfoBean> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<CMentionUserInfoBean> mentionList) {
        this.mentionList = mentionList;
    }
}
