package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetPlayListReq {
    private long userId;
    private long goodsId;

    public GetPlayListReq() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
