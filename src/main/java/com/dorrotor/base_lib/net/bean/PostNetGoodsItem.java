package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class PostNetGoodsItem {
    private long goodsId;

    public PostNetGoodsItem() {
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
