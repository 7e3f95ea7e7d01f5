package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeReplyCommentReq {
    private String comment;
    private long goodsId;
    private long replyCommentId;
    private long replyUserId;
    private long userId;
    private long subItemId;

    public KnowledgeReplyCommentReq() {
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }
}
