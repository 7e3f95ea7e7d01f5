/*
 * Post list request whose constructors fix the search type and paging, with an optional tag id;
 * setters can change any field afterwards.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListReq {
    /**
     * orderType, topicId and themeId are set by no constructor, so they stay 0 unless their
     * setters run.
     */
    private int orderType;
    private long topicId;
    private int searchType;
    private long tagId;
    private int pageNumber;
    private int pageSize;
    private int themeId;

    public PostListReq() {
    }

    /**
     * Leaves tagId at 0; use the four-argument form when the list is filtered by tag.
     */
    public PostListReq(int searchType, int pageNumber, int pageSize) {
        this.searchType = searchType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Only this constructor sets tagId; pageNumber and pageSize are both ints, so swapping them
     * still compiles.
     */
    public PostListReq(int searchType, long tagId, int pageNumber, int pageSize) {
        this.searchType = searchType;
        this.tagId = tagId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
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

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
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

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }
}
