/*
 * Mutable paging request tied to a goods id and a user id, filled through setters after the no-arg
 * constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommodityListReq {
    private long goodsId;
    private long userId;
    /**
     * Page number and page size are long here, unlike the int paging fields of the other request
     * holders in the document.
     */
    private long pageNumber;
    private long pageSize;

    public CommodityListReq() {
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

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
