/*
 * Names one comment and the user acting on it, fixed at construction; both read 0 from the no-arg
 * form.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentDeleteReq {
    private long commentId;
    private long userId;

    public CommentDeleteReq() {
    }

    /**
     * Order is comment id, then user id.
     */
    public CommentDeleteReq(long commentId, long userId) {
        this.commentId = commentId;
        this.userId = userId;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getUserId() {
        return userId;
    }
}
