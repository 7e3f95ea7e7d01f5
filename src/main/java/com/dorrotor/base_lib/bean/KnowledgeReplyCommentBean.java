/*
 * Holds the quoted comment shown inside a KnowledgeCommentBean. It keeps a smaller set of the same
 * kind of fields: id, author, text, hot and buy flags, status and mentions. It has no avatar, time
 * or counters. Values are stored and returned unchanged.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 知识课程评论下被回复的评论。
 */
public class KnowledgeReplyCommentBean {

    /**
     * Named commentId here, while ReplyCommentBean spells its id field commendId; the accessors
     * follow each spelling.
     */
    private long commentId;
    private long userId;
    private String userName;
    private String comment;
    private boolean hot;
    private boolean buy;
    private int status;
    /**
     * Separate from the outer comment's mentionList, and null when unset.
     */
    private List<MentionUserInfoBean> mentionList;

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

    public List<MentionUserInfoBean> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<MentionUserInfoBean> mentionList) {
        this.mentionList = mentionList;
    }
}
