/*
 * Paging request for one user's list, fixed at construction with no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowersReqParams {
    private long userId;
    private int pageNumber;
    private int pageSize;

    public FollowersReqParams() {
    }

    /**
     * Order is userId, pageNumber, pageSize; the no-arg form leaves all three 0.
     */
    public FollowersReqParams(long userId, int pageNumber, int pageSize) {
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
