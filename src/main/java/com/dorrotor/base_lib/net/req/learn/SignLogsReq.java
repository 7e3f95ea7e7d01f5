package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class SignLogsReq {
    private long courseId;
    private int searchType;
    private int pageNumber;
    private int pageSize;
    private long subjectId;

    public SignLogsReq() {
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
}
