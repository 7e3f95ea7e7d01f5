/*
 * Paging request for one category, fixed at construction with no setters; the no-arg form leaves
 * page number, size and category all 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CollegeCategoryCourseListReq {
    private int pageNumber;
    private int pageSize;
    private long categoryId;

    public CollegeCategoryCourseListReq() {
    }

    /**
     * Order is page number, page size, then category id.
     */
    public CollegeCategoryCourseListReq(int pageNumber, int pageSize, long categoryId) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
