/*
 * Paging request holding a page number and a page size, set only through the two-argument
 * constructor; the empty constructor leaves both at 0.
 */
package com.dorrotor.base_lib.net.common;

import androidx.annotation.Keep;

@Keep
public class CommonPageQueryReq {
    private int pageNo;
    private int pageSize;

    public CommonPageQueryReq() {
    }

    public CommonPageQueryReq(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
