/*
 * Carries a course type and page values, all fixed by the constructor, with no setters.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class ChildcareNodeListReq {
    private int courseType;
    private int currentPage;
    private int pageSize;

    public ChildcareNodeListReq() {
    }

    /**
     * The arguments come in the order page, size, type, which differs from the field order: (1,
     * 20, 3) stores currentPage 1, pageSize 20 and courseType 3.
     */
    public ChildcareNodeListReq(int currentPage, int pageSize, int courseType) {
        this.courseType = courseType;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}
