/*
 * Mutable paging request with an int type and position plus currentPage and pageSize, each set
 * through its own setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryRecommendStoryListReq {
    /**
     * All four fields are ints with no range checks, so any field left unset stays 0.
     */
    private int type;
    private int position;
    private int currentPage;
    private int pageSize;

    public QueryRecommendStoryListReq() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
