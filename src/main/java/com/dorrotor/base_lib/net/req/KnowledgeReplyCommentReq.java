/*
 * Mutable reply request holding the reply text, the goods id, the ids of the comment and user
 * being replied to, the replying user's id and an optional sub-item id, all set through setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeReplyCommentReq {
    private String comment;
    private long goodsId;
    private long replyCommentId;
    private long replyUserId;
    private long userId;
    /**
     * Boxed Long, unlike the other ids, so it can be null; code that unboxes getSubItemId into a
     * long must check for null first.
     */
    private Long subItemId;

    public KnowledgeReplyCommentReq() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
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

    public Long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(Long subItemId) {
        this.subItemId = subItemId;
    }
}
