/*
 * Mutable pair of a user id and a comment id, both set through setters; either one left unset
 * stays 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeRemoveCommentReq {
    private long userId;
    private long commentId;

    public KnowledgeRemoveCommentReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
