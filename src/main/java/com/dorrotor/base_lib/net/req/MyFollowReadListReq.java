package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MyFollowReadListReq {
    private String classLogId;
    private long userId;
    private int pageNum;
    private int pageSize;

    public MyFollowReadListReq() {
    }

    public MyFollowReadListReq(String classLogId, long userId, int pageNum, int pageSize) {
        this.classLogId = classLogId;
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public String getClassLogId() {
        return classLogId;
    }

    public long getUserId() {
        return userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
