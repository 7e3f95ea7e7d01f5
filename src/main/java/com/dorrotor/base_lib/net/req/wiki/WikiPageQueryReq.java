/*
 * Holds an openRecFlag int, a page size and a current page, all set by setters.
 */
package com.dorrotor.base_lib.net.req.wiki;

import androidx.annotation.Keep;

@Keep
public class WikiPageQueryReq {
    /**
     * openRecFlag is an int, so any value can be stored; it starts at 0 along with the two page
     * fields.
     */
    private int openRecFlag;
    private int pageSize;
    private int currentPage;

    public WikiPageQueryReq() {
    }

    public int getOpenRecFlag() {
        return openRecFlag;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
