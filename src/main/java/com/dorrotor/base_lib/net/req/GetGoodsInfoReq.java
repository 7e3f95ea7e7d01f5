/*
 * Mutable pair of a goods id and a user id, set through setters and 0 until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetGoodsInfoReq {
    private long goodsId;
    private long userId;

    public GetGoodsInfoReq() {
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
}
