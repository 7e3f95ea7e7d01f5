/*
 * Immutable paging request for one course under a bizSymbol string, with all four values given to
 * the constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MyFollowReadListReq {
    private String bizSymbol;
    private long courseId;
    private int pageSize;
    private int currentPage;

    public MyFollowReadListReq() {
    }

    /**
     * Argument order is bizSymbol, courseId, pageSize, currentPage, so size comes before page,
     * unlike PagingReq; swapping the two ints still compiles.
     */
    public MyFollowReadListReq(String bizSymbol, long courseId, int pageSize, int currentPage) {
        this.bizSymbol = bizSymbol;
        this.courseId = courseId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
