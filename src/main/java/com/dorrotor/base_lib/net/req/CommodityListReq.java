package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommodityListReq {
    private long goodsId;
    private long userId;
    private long pageNumber;
    private long pageSize;

    public CommodityListReq() {
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
