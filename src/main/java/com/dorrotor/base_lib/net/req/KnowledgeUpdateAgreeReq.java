package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeUpdateAgreeReq {
    private long commentId;
    private long commentUserId;
    private boolean like;
    private long userId;

    public KnowledgeUpdateAgreeReq() {
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
