package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

@Keep
public class GoodsDetailReq {
    private long goodsId;
    private long activityId;

    public GoodsDetailReq() {
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
