/*
 * Asks for a limited number of comments on one post for a given user; every value is fixed at
 * construction and read back through getters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentListTop {
    private long postId;
    private int postType;
    private int size;
    private long userId;

    public CommentListTop() {
    }

    /**
     * Order is postId, postType, size, userId; size is an int count with no bound checked here.
     */
    public CommentListTop(long postId, int postType, int size, long userId) {
        this.postId = postId;
        this.postType = postType;
        this.size = size;
        this.userId = userId;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public int getSize() {
        return size;
    }

    public long getUserId() {
        return userId;
    }
}
