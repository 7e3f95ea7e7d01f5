/*
 * Mutable holder for a paged query by courseSymbol, with the page and size held as long rather
 * than int.
 */
package com.dorrotor.base_lib.net.req.nico60;

import androidx.annotation.Keep;

@Keep
public class GetNgmmLoreListReq {
    /**
     * Both start at 0 and keep any long value given; NgmmLoreListReq in the same package holds the
     * same two values as int.
     */
    private long currentPage;
    private long pageSize;
    private String courseSymbol;

    public GetNgmmLoreListReq() {
    }

    public long getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
