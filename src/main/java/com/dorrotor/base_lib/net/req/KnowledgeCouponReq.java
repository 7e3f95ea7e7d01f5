/*
 * Holds goods and user ids fixed by the two-argument constructor, plus a price id that alone can
 * be changed later through its setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCouponReq {
    private long newUserActivityPriceId;
    private long goodsId;
    private long userId;

    public KnowledgeCouponReq() {
    }

    /**
     * Leaves newUserActivityPriceId at 0 until setNewUserActivityPriceId is called.
     */
    public KnowledgeCouponReq(long goodsId, long userId) {
        this.goodsId = goodsId;
        this.userId = userId;
    }

    public long getNewUserActivityPriceId() {
        return newUserActivityPriceId;
    }

    public void setNewUserActivityPriceId(long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getUserId() {
        return userId;
    }
}
