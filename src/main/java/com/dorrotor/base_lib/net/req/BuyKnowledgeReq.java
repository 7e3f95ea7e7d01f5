/*
 * Gathers the order data for buying a knowledge goods item. The user id and goods id are set at
 * construction. Optional coupon, click-tracking, channel, group-buy, flash-sale and activity-price
 * fields are added afterwards through setters. The two ids are primitive longs and are always
 * present; every optional field is a reference type that stays null until set, so a caller fills
 * only the fields that apply to the purchase at hand.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BuyKnowledgeReq {
    /**
     * Primitive, so it can never be null; the only constructor requires it together with goodsId.
     */
    private long userId;

    /**
     * Like userId, this has a getter but no setter, so the value passed to the constructor stays
     * fixed for the life of the object.
     */
    private long goodsId;
    /**
     * 优惠券ID
     */
    private String couponId;

    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 点击来源
     */
    private String clickOrigin;

    /**
     * 点击来源 ID
     */
    private String clickOriginId;

    /**
     * 渠道code
     */
    private String channelCode;

    /**
     * 商城渠道code
     */
    private String channelCodeMall;

    /**
     * A tracking string like clickOrigin; it stays null unless setInfluenceClickOrigin is called.
     */
    private String influenceClickOrigin;

    /**
     * 拼团id
     */
    private Long groupBuyId;
    /**
     * 秒杀ID
     */
    private Long seckillId;

    /**
     * Boxed id that stays null until setDefineId is called; nothing else in this class reads or
     * sets it.
     */
    private Long defineId;

    /**
     * 类型
     */
    private Integer type;

    /**
     * The activity ids are boxed Longs, so an unset id is null rather than 0.
     */
    private Long activityId;

    /**
     * Stored separately from activityPriceId; the class never derives one from the other, so the
     * caller fills whichever applies.
     */
    private Long newUserActivityPriceId;

    private Long activityPriceId;

    /**
     * This is the only constructor, so every request must start from a user id and a goods id.
     */
    public BuyKnowledgeReq(long userId, long goodsId) {
        this.userId = userId;
        this.goodsId = goodsId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public Long getActivityPriceId() {
        return activityPriceId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelCodeMall() {
        return channelCodeMall;
    }

    public String getClickOrigin() {
        return clickOrigin;
    }

    public String getClickOriginId() {
        return clickOriginId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Long getDefineId() {
        return defineId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    public String getInfluenceClickOrigin() {
        return influenceClickOrigin;
    }

    public Long getNewUserActivityPriceId() {
        return newUserActivityPriceId;
    }

    public Long getSeckillId() {
        return seckillId;
    }

    public Integer getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setActivityPriceId(Long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }

    public void setClickOrigin(String clickOrigin) {
        this.clickOrigin = clickOrigin;
    }

    public void setClickOriginId(String clickOriginId) {
        this.clickOriginId = clickOriginId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDefineId(Long defineId) {
        this.defineId = defineId;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setInfluenceClickOrigin(String influenceClickOrigin) {
        this.influenceClickOrigin = influenceClickOrigin;
    }

    public void setNewUserActivityPriceId(Long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public void setSeckillId(Long seckillId) {
        this.seckillId = seckillId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
