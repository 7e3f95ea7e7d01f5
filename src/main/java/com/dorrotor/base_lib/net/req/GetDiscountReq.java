/*
 * Requests the discount for a goods item and a user, given a coupon id and an activity price id.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetDiscountReq {
    private String couponId;
    /**
     * The ids are boxed Longs, so the constructor accepts null for any of them.
     */
    private Long goodsId;
    private Long userId;
    private Long activityPriceId;

    /**
     * The constructor does not take this id, so it stays null unless setNewUserActivityPriceId is
     * called after construction.
     */
    private Long newUserActivityPriceId;

    public GetDiscountReq(String couponId, Long goodsId, Long userId, Long activityPriceId) {
        this.couponId = couponId;
        this.goodsId = goodsId;
        this.userId = userId;
        this.activityPriceId = activityPriceId;
    }

    public Long getActivityPriceId() {
        return activityPriceId;
    }

    public String getCouponId() {
        return couponId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getNewUserActivityPriceId() {
        return newUserActivityPriceId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setActivityPriceId(Long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNewUserActivityPriceId(Long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
