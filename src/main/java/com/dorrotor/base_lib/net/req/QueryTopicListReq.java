package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryTopicListReq {
    private int orderType;
    private int pageNumber;
    private int pageSize;
    private String topicName;

    public QueryTopicListReq() {
    }

    public QueryTopicListReq(int orderType, int pageNumber, int pageSize) {
        this.orderType = orderType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
