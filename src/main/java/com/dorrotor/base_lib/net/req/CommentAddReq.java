package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.CommentNumBean;

@Keep
public class CommentAddReq {
    private long userId;
    private long postId;
    private long postAuthor;
    private CommentNumBean comment;
    private long parentId;
    private int parentType;

    public CommentAddReq() {
    }

    public CommentAddReq(long userId, long postId, long postAuthor, CommentNumBean comment, long parentId, int parentType) {
        this.userId = userId;
        this.postId = postId;
        this.postAuthor = postAuthor;
        this.comment = comment;
        this.parentId = parentId;
        this.parentType = parentType;
    }

    public long getUserId() {
        return userId;
    }

    public long getPostId() {
        return postId;
    }

    public long getPostAuthor() {
        return postAuthor;
    }

    public CommentNumBean getComment() {
        return comment;
    }

    public long getParentId() {
        return parentId;
    }

    public int getParentType() {
        return parentType;
    }
}
