package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationCommentListReq {
    private long courseId;
    private int currentPage;
    private int pageSize;
    private long subItemId;
    private String courseSymbol;

    public EducationCommentListReq() {
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
