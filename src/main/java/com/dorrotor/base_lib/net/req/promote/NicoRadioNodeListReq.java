/*
 * Carries a course type, a page size and a current page, all fixed by the constructor, with no
 * setters.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class NicoRadioNodeListReq {
    private int courseType;
    private int pageSize;
    private int currentPage;

    public NicoRadioNodeListReq() {
    }

    /**
     * The arguments come in the order page, size, type, so (2, 10, 5) stores currentPage 2,
     * pageSize 10 and courseType 5.
     */
    public NicoRadioNodeListReq(int currentPage, int pageSize, int courseType) {
        this.courseType = courseType;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
