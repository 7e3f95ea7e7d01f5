/*
 * Immutable holder of a post id, a year, a month and a list of post ids, all set by the
 * constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PostListReviewReq {
    private long postId;
    private int year;
    private int month;
    private List<Long> postIds;

    public PostListReviewReq() {
    }

    public PostListReviewReq(long postId, int year, int month, List<Long> postIds) {
        this.postId = postId;
        this.year = year;
        this.month = month;
        this.postIds = postIds;
    }

    public long getPostId() {
        return postId;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Returns the constructor's list reference, not a copy, so later edits to that list change
     * this request.
     */
    public List<Long> getPostIds() {
        return postIds;
    }
}
