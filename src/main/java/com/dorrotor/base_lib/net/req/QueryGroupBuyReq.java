/*
 * Immutable paging request for one goods id, with all three values set by the constructor in
 * goodsId, pageNumber, pageSize order; the no-argument one leaves all three 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryGroupBuyReq {
    private long goodsId;
    private int pageNumber;
    private int pageSize;

    public QueryGroupBuyReq() {
    }

    public QueryGroupBuyReq(long goodsId, int pageNumber, int pageSize) {
        this.goodsId = goodsId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}
