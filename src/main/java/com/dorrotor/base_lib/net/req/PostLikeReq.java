/*
 * Immutable request naming a post, its author, an int post type and a like flag, all set by the
 * four-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostLikeReq {
    private long authorId;
    private long postId;
    private int postType;
    private boolean like;

    public PostLikeReq() {
    }

    /**
     * authorId and postId are both longs, so passing them in the wrong order still compiles.
     */
    public PostLikeReq(long authorId, long postId, int postType, boolean like) {
        this.authorId = authorId;
        this.postId = postId;
        this.postType = postType;
        this.like = like;
    }

    public long getAuthorId() {
        return authorId;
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
