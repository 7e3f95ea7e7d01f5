/*
 * A coupon query result with a fetch status and two optional coupons, either of which may be null.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class CouponFetchToolQueryRes(
    //0无优惠券，1领取，2直接跳链
    val fetchStatus: Int = 0,
    //常驻优惠券
    val popCoupon: CouponFetchToolPopRes?,
    //限时优惠券
    val floatingCoupon: CouponFetchToolFloatingRes?
)
