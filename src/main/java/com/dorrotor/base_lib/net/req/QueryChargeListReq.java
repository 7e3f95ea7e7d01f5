/*
 * Immutable paging request for a user's charge list, filtered by an int inOutType, with all values
 * set by the four-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryChargeListReq {
    private long userId;
    private int inOutType;
    private int pageNumber;
    private int pageSize;

    public QueryChargeListReq() {
    }

    /**
     * Argument order puts inOutType last, unlike the field order; the three trailing arguments are
     * all ints, so a swap compiles silently.
     */
    public QueryChargeListReq(long userId, int pageNumber, int pageSize, int inOutType) {
        this.userId = userId;
        this.inOutType = inOutType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public int getInOutType() {
        return inOutType;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
