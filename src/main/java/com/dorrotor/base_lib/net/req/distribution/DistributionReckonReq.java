/*
 * Mutable holder for the inputs of an earnings calculation: a type, a single-item ID, a sell price
 * and a user ID, each written and read through plain getters and setters.
 */
package com.dorrotor.base_lib.net.req.distribution;

import androidx.annotation.Keep;

/**
 * 收益计算入参
 */
@Keep
public class DistributionReckonReq {
    /**
     * Every field is a boxed type, so a field that is never set stays null rather than zero.
     */
    private Integer type;
    private Long goodsId;// 单品ID
    private Long sellPrice;// 卖出价格
    private Long userId;

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getSellPrice() {
        return sellPrice;
    }

    public Integer getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSellPrice(Long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
