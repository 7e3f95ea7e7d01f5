/*
 * Mutable pair of a user id and a goods id, filled through setters after the no-arg constructor;
 * either reads 0 until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetPlayListReq {
    private long userId;
    private long goodsId;

    public GetPlayListReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
