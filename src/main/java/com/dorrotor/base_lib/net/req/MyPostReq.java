package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MyPostReq {
    private long userId;
    private long follow;
    private int pageNumber;
    private int pageSize;
    private boolean light;

    public MyPostReq() {
    }

    public MyPostReq(int pageNumber, int pageSize, long userId) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setFollow(long follow) {
        this.follow = follow;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
