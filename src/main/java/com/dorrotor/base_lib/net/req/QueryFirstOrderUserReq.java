package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryFirstOrderUserReq {
    private int type;
    private long userId;

    public QueryFirstOrderUserReq() {
    }

    public QueryFirstOrderUserReq(int type, long userId) {
        this.type = type;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }
}
