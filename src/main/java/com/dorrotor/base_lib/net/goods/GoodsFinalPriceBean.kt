/*
 * Holds the price result for one goods item. It carries the starting and final prices, the
 * optional campaign, coupon and unit-price details, and type codes and flags. Some amounts are Int
 * and others Long.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class GoodsFinalPriceBean(
    //原价
    val beginPrice: Int,
    //原价类型
    val beginPriceType: Int,
    //营销信息
    val campaignItem: CampaignItem?,
    //优惠券信息
    val couponItem: CouponItem?,
    //最终优惠价格
    val finalPrice: Long,
    //购买会员卡优惠
    val buyMemberCardSaveAmount: Long,
    //最终优惠类型
    val finalPriceType: Int,
    //会员转化
    val isMemberConvertScene: Int,
    //商品单价item
    val singlePriceItem: SinglePriceItem?
)
