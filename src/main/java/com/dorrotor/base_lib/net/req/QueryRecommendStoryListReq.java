package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryRecommendStoryListReq {
    private int type;
    private int position;
    private int currentPage;
    private int pageSize;

    public QueryRecommendStoryListReq() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
