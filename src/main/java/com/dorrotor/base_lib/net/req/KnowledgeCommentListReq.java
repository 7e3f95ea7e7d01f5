/*
 * Mutable paging request for comments tied to a goods id, user id and sub-item id; each field is
 * set by its own setter after the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCommentListReq {
    private long goodsId;
    private long userId;
    /**
     * pageNumber and pageSize are plain ints with no range check; if unset, both stay 0.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * Unlike the boxed Long in KnowledgeReplyCommentReq, this sub-item id is a primitive that
     * defaults to 0.
     */
    private long subItemId;

    public KnowledgeCommentListReq() {
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }
}
