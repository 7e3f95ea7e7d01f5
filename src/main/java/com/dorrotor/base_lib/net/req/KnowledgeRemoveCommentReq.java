package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeRemoveCommentReq {
    private long userId;
    private long commentId;

    public KnowledgeRemoveCommentReq() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
