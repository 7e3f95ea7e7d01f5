/*
 * Mutable paging request for the comments of one course item, filled through setters after the
 * no-arg constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationCommentListReq {
    private long courseId;
    /**
     * currentPage and pageSize read 0 until set; this class fixes no page base and no upper limit
     * on the size.
     */
    private int currentPage;
    private int pageSize;
    private long subItemId;
    /**
     * courseSymbol is the only reference field here and stays null until set, while subItemId and
     * courseId read 0.
     */
    private String courseSymbol;

    public EducationCommentListReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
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

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
