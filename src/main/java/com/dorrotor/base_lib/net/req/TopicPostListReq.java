package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class TopicPostListReq {
    private int searchType;
    private int orderType;
    private long topicId;
    private int pageNumber;
    private int pageSize;

    public TopicPostListReq() {
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
