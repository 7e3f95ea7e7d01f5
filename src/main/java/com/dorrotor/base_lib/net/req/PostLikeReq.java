package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostLikeReq {
    private long postAuthor;
    private long postId;
    private int postType;
    private boolean like;

    public PostLikeReq() {
    }

    public PostLikeReq(long postAuthor, long postId, int postType, boolean like) {
        this.postAuthor = postAuthor;
        this.postId = postId;
        this.postType = postType;
        this.like = like;
    }

    public long getPostAuthor() {
        return postAuthor;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public boolean isLike() {
        return like;
    }
}
