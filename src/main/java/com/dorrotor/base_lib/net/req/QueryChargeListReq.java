package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryChargeListReq {
    private long userId;
    private int pageNumber;
    private int pageSize;
    private int type;

    public QueryChargeListReq() {
    }

    public QueryChargeListReq(long userId, int pageNumber, int pageSize, int type) {
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }
}
