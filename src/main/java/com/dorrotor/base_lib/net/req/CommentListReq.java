/*
 * Paging request for the comments of one post, with a type, a requesting user and a sort code, all
 * fixed by the constructor with no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentListReq {
    private long postId;
    private int type;
    private int pageNumber;
    private int pageSize;
    private long userId;
    private int sortType;

    public CommentListReq() {
    }

    /**
     * Order is postId, type, pageNumber, pageSize, userId, sortType; the four ints sit side by
     * side, so swapping them still compiles.
     */
    public CommentListReq(long postId, int type, int pageNumber, int pageSize, long userId, int sortType) {
        this.postId = postId;
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.userId = userId;
        this.sortType = sortType;
    }

    public long getPostId() {
        return postId;
    }

    public int getType() {
        return type;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public int getSortType() {
        return sortType;
    }
}
