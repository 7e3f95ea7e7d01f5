/*
 * Mutable holder of a reply to an earlier comment on a course item, filled through setters after
 * the no-arg constructor. Each field is stored and returned as given, with no checks.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationReplyCommentReq {
    private String comment;
    private long courseId;
    /**
     * The reply target ids are primitive longs, unlike the nullable Long ones in CommentAddReq, so
     * an unset target reads 0 rather than null.
     */
    private long replyCommentId;
    private long replyUserId;
    /**
     * userId is the replying user, kept apart from replyUserId, and both default to 0.
     */
    private long userId;
    private long subItemId;
    /**
     * Like the comment text, courseSymbol stays null until its setter runs.
     */
    private String courseSymbol;

    public EducationReplyCommentReq() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
