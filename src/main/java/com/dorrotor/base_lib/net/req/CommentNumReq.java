/*
 * Identifies one post by id and type, fixed at construction; the no-arg form leaves both 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentNumReq {
    private long postId;
    private int postType;

    public CommentNumReq() {
    }

    public CommentNumReq(long postId, int postType) {
        this.postId = postId;
        this.postType = postType;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }
}
