/*
 * Holds one comment to add, with its author, the post it belongs to and an optional reply target,
 * all fixed by the constructor with no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentAddReq {
    private long userId;
    /**
     * replyCommentId and replyUserId are boxed Long and may be null, while the primitive ids
     * always hold a number, 0 when unset.
     */
    private Long replyCommentId;
    private Long replyUserId;
    private String comment;
    private long postId;
    private int postType;

    public CommentAddReq() {
    }

    /**
     * Both reply ids come between userId and the comment text; passing null for them is allowed
     * since they are Long.
     */
    public CommentAddReq(long userId, Long replyCommentId, Long replyUserId, String comment, long postId, int postType) {
        this.userId = userId;
        this.replyCommentId = replyCommentId;
        this.replyUserId = replyUserId;
        this.comment = comment;
        this.postId = postId;
        this.postType = postType;
    }

    public long getUserId() {
        return userId;
    }

    public Long getReplyCommentId() {
        return replyCommentId;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public String getComment() {
        return comment;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }
}
