/*
 * Topic list request built with order type and paging, and mutable afterwards through setters;
 * topicName can only be added by its setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryTopicListReq {
    private int orderType;
    private int pageNumber;
    private int pageSize;
    /**
     * Null unless setTopicName is called, since no constructor takes a name.
     */
    private String topicName;

    public QueryTopicListReq() {
    }

    /**
     * Arguments follow field order: orderType, pageNumber, pageSize; all are ints, so a swap is
     * not caught by the compiler.
     */
    public QueryTopicListReq(int orderType, int pageNumber, int pageSize) {
        this.orderType = orderType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
