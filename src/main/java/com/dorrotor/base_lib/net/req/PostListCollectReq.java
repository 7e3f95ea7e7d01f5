/*
 * Mutable page number and page size pair set through setters; unlike PagingReq it has no
 * constructor that takes them, so both start at 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListCollectReq {
    private int pageNumber;
    private int pageSize;

    public PostListCollectReq() {
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
