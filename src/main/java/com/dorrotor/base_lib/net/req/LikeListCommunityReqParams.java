/*
 * Immutable paging request whose values are fixed by its constructors; no setters exist.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class LikeListCommunityReqParams {
    private int pageNumber;
    private int pageSize;
    private long followId;

    public LikeListCommunityReqParams() {
    }

    /**
     * Leaves followId at 0; use the three-argument constructor when a follow id is needed.
     */
    public LikeListCommunityReqParams(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Arguments follow field order: page number, page size, then follow id.
     */
    public LikeListCommunityReqParams(int pageNumber, int pageSize, long followId) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.followId = followId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getFollowId() {
        return followId;
    }
}
