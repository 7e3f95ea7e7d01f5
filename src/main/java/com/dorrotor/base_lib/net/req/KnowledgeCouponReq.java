package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCouponReq {
    private long newUserActivityPriceId;
    private long goodsId;
    private String arg1;

    public KnowledgeCouponReq() {
    }

    public KnowledgeCouponReq(long goodsId, String arg1) {
        this.goodsId = goodsId;
        this.arg1 = arg1;
    }

    public void setNewUserActivityPriceId(long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getArg1() {
        return arg1;
    }
}
