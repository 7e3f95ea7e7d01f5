/*
 * Holds one like or unlike action on a comment within a post, fixed at construction with no
 * setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentLikeReq {
    private long commentId;
    private long postId;
    private long userId;
    /**
     * The boolean constructor only ever yields 0 or 1, while the int constructor stores any value
     * it is given.
     */
    private int optType;

    public CommentLikeReq() {
    }

    public CommentLikeReq(long commentId, long postId, long userId, int optType) {
        this.commentId = commentId;
        this.postId = postId;
        this.userId = userId;
        this.optType = optType;
    }

    /** A like (optType 1) or an unlike (optType 0). */
    public CommentLikeReq(long commentId, long postId, long userId, boolean like) {
        // Delegating to the int constructor keeps all field assignment in one place, so like=true
        // gives optType 1 and like=false gives 0.
        this(commentId, postId, userId, like ? 1 : 0);
    }

    public long getCommentId() {
        return commentId;
    }

    public long getPostId() {
        return postId;
    }

    public long getUserId() {
        return userId;
    }

    public int getOptType() {
        return optType;
    }
}
