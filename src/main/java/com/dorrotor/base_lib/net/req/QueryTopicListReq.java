package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryTopicListReq {
    private int orderType;
    private int pageNumber;
    private int pageSize;
    private String topicName;
    private int topicType;
    private int pageNum;
    private int perNum;

    public QueryTopicListReq() {
    }

    public QueryTopicListReq(int topicType, int pageNum, int perNum) {
        this.topicType = topicType;
        this.pageNum = pageNum;
        this.perNum = perNum;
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

    public int getTopicType() {
        return topicType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPerNum() {
        return perNum;
    }
}
