package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class NodeListReq {
    private long categoryId;
    private String keyWord;
    private int pageNumber;
    private int pageSize;

    public NodeListReq() {
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
