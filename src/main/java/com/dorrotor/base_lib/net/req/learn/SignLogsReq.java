/*
 * Mutable holder for a paged log query scoped by a course id and a subject id, with an int
 * searchType code, a page number and a page size.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class SignLogsReq {
    /**
     * Each field has a getter and a setter and starts at 0; none is validated, so a page size of 0
     * or a negative page number is stored as given.
     */
    private long courseId;
    private int searchType;
    private int pageNumber;
    private int pageSize;
    private long subjectId;

    public SignLogsReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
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

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
}
