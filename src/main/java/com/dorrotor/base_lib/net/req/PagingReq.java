/*
 * Immutable page number and page size pair set by the two-argument constructor; the no-argument
 * constructor leaves both 0, with no way to change them.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PagingReq {
    private int pageNumber;
    private int pageSize;

    public PagingReq() {
    }

    public PagingReq(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
