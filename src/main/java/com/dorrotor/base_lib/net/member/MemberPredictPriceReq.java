/*
 * Request body for a member price prediction that names a goods item, an activity and a SKU by id.
 * The class and all its accessors are final. The three fields are boxed Longs, so any of them can
 * be null when the caller passes null.
 */
package com.dorrotor.base_lib.net.member;

import androidx.annotation.Keep;

/**
 * 价格预测请求体
 */
@Keep
public final class MemberPredictPriceReq {

    /**
     * 商品ID
     */
    private Long goodsId;

    /**
     * 活动ID
     */
    private Long activityId;

    private Long skuId;

    /**
     * Stores the arguments as given, in the order goodsId, activityId, skuId, without checking any
     * value.
     */
    public MemberPredictPriceReq(Long goodsId, Long activityId, Long skuId) {
        this.goodsId = goodsId;
        this.activityId = activityId;
        this.skuId = skuId;
    }

    public final void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public final void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public final Long getGoodsId() {
        return goodsId;
    }

    public final Long getActivityId() {
        return activityId;
    }

    public final Long getSkuId() {
        return skuId;
    }
}
