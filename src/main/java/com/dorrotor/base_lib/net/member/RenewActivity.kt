/*
 * Describes a renewal activity: price, tips, days until expiry, display amount, coupon count and
 * switches stored as Int.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * Every parameter has a default; only displayMoney and beforeDue can change after construction.
 */
@Keep
data class RenewActivity(
    /**
     * 优享价
     */
    val renewActivityPrice: Long = 0,
    val renewTips:String = "",
    /**
     * 会员多少天服务结束的倒计时
     */
    val dueDay:Int = 0,
    /**
     * 用来显示的金额
     */
    var displayMoney:Long = 0L,
    //优惠券数量
    val couponCount: Int =0,
    //是否是服务到期前
    var beforeDue :Int = 0,
    //是否展示折扣的总金额--其实就是显示的原价
    val crossedPriceSwitch:Int =0,
    //首次购买黑卡是否有折扣，1 有，0 没有
    val firstDiscountSwitch:Int = 1,
)
