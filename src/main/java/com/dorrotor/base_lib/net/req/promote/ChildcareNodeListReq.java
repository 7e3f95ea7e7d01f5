package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class ChildcareNodeListReq {
    private int courseType;
    private int pageNum;
    private int pageSize;

    public ChildcareNodeListReq() {
    }

    public ChildcareNodeListReq(int courseType, int pageNum, int pageSize) {
        this.courseType = courseType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
