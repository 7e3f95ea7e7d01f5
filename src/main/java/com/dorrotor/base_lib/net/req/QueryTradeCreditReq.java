package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryTradeCreditReq {
    private long courseId;
    private long tradeId;

    public QueryTradeCreditReq() {
    }

    public QueryTradeCreditReq(long courseId, long tradeId) {
        this.courseId = courseId;
        this.tradeId = tradeId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getTradeId() {
        return tradeId;
    }
}
