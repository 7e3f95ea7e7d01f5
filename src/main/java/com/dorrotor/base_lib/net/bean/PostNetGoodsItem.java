/*
 * Request item carrying one goods id, set through setGoodsId; left unset it stays 0.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class PostNetGoodsItem {
    private long goodsId;

    public PostNetGoodsItem() {
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
