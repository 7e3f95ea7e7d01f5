package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentListTop {
    private long postId;
    private int postType;
    private int arg2;
    private String arg3;

    public CommentListTop() {
    }

    public CommentListTop(long postId, int postType, int arg2, String arg3) {
        this.postId = postId;
        this.postType = postType;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public int getArg2() {
        return arg2;
    }

    public String getArg3() {
        return arg3;
    }
}
