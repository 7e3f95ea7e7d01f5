package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CollegeCategoryCourseListReq {
    private int pageNo;
    private int pageSize;
    private long categoryId;

    public CollegeCategoryCourseListReq() {
    }

    public CollegeCategoryCourseListReq(int pageNo, int pageSize, long categoryId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
