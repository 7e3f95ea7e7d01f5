package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListReq {
    private int orderType;
    private long topicId;
    private int searchType;
    private long tagId;
    private int pageNumber;
    private int pageSize;
    private int themeId;
    private int arg0;
    private long categoryId;
    private int page;
    private int rows;
    private int pageNum;

    public PostListReq() {
    }

    public PostListReq(int arg0, int pageNum, int pageSize) {
        this.arg0 = arg0;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public PostListReq(int arg0, long categoryId, int page, int rows) {
        this.arg0 = arg0;
        this.categoryId = categoryId;
        this.page = page;
        this.rows = rows;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getArg0() {
        return arg0;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public int getPageNum() {
        return pageNum;
    }
}
