package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListCollectReq {
    private int pageNumber;
    private int pageSize;

    public PostListCollectReq() {
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
