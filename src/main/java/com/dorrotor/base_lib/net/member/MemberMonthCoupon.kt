/*
 * Monthly coupon response; a null or empty list shows no dialog.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberMonthCoupon(
    val totalAmount: Long = 0,
    val couponGroupList: List<CouponMonthItem>? = null
)
