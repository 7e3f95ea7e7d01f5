/*
 * Paging request holding currentPage and pageSize. Both are 0 until they are set, and nothing here
 * checks their range.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class QueryLiveListByUserReq {
    private int currentPage;
    private int pageSize;

    public QueryLiveListByUserReq() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
