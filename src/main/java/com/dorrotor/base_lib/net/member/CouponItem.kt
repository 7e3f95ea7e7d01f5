package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * 优惠卷
 *
 */
@Keep
data class CouponItem(
    val couponId: String = "",
    val name: String = "",
    // 优惠券类型
    val groupType: Int = 0,
    // 金额
    var value: Long = 0,
    // 值类型
    val valueType: Int = 0,
    //满减金额
    var orderLimit: Int? = null,
    // 限制描述
    var orderLimitDesc : String = "",
    // 适用范围
    val goodsLimitType: Int = 0,
    // 适用范围描述
    val goodsLimitDesc : String = ""
)
