/*
 * Request body naming one goods id and an activity id, both set through setters; each stays 0 if
 * not set.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

@Keep
public class GoodsDetailReq {
    private long goodsId;
    private long activityId;

    public GoodsDetailReq() {
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
