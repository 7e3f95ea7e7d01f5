/*
 * Mutable request naming a comment, its author and the acting user, with a like flag; all four
 * values come from setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeUpdateAgreeReq {
    private long commentId;
    private long commentUserId;
    /**
     * Defaults to false, so a request built without setLike(true) carries false; its getter is
     * named getLike rather than isLike.
     */
    private boolean like;
    private long userId;

    public KnowledgeUpdateAgreeReq() {
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
