/*
 * Mutable holder for a paged topic post query: a topic id, int codes for search type and order
 * type, and a page number and page size, each set through its own setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class TopicPostListReq {
    private int searchType;
    private int orderType;
    private long topicId;
    /**
     * Unset fields stay 0, and nothing here checks the page values, so a page 0 or size 0 is
     * stored as given.
     */
    private int pageNumber;
    private int pageSize;

    public TopicPostListReq() {
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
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
}
