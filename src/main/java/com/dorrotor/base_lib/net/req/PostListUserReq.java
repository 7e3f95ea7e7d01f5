/*
 * Immutable paging request for a post id and an int post type, with all four values set by the
 * constructor and read through getters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListUserReq {
    private long postId;
    private int postType;
    private int pageNumber;
    private int pageSize;

    public PostListUserReq() {
    }

    /**
     * Three of the four arguments are ints, so postType, pageNumber and pageSize can be swapped
     * without a compile error.
     */
    public PostListUserReq(long postId, int postType, int pageNumber, int pageSize) {
        this.postId = postId;
        this.postType = postType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
