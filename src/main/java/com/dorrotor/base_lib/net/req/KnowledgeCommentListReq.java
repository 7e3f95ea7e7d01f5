package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCommentListReq {
    private long goodsId;
    private long userId;
    private int pageNumber;
    private int pageSize;
    private long subItemId;

    public KnowledgeCommentListReq() {
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }
}
