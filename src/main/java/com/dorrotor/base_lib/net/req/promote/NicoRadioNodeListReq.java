package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class NicoRadioNodeListReq {
    private int courseType;
    private int pageSize;
    private int pageNum;

    public NicoRadioNodeListReq() {
    }

    public NicoRadioNodeListReq(int courseType, int pageSize, int pageNum) {
        this.courseType = courseType;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }
}
