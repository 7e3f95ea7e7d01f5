/*
 * Paging request for categories of one course, fixed at construction, with a business symbol
 * string and a sort code.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReadCategoryListReq {
    private long courseId;
    /**
     * categoryId alone is a boxed Long and may be null; the constructor stores whatever it
     * receives, null included.
     */
    private Long categoryId;
    private String bizSymbol;
    private int pageSize;
    private int currentPage;
    private int sortType;

    public FollowReadCategoryListReq() {
    }

    /**
     * Order is courseId, categoryId, bizSymbol, pageSize, currentPage, sortType; pageSize comes
     * before currentPage here.
     */
    public FollowReadCategoryListReq(long courseId, Long categoryId, String bizSymbol, int pageSize, int currentPage, int sortType) {
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.bizSymbol = bizSymbol;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.sortType = sortType;
    }

    public long getCourseId() {
        return courseId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSortType() {
        return sortType;
    }
}
