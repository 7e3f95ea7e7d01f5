package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryGroupBuyReq {
    private long goodsId;
    private int arg1;
    private int arg2;

    public QueryGroupBuyReq() {
    }

    public QueryGroupBuyReq(long goodsId, int arg1, int arg2) {
        this.goodsId = goodsId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }
}
