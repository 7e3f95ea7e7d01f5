/*
 * Pairs an optional CouponDetail with an auto flag, a description and an integer discountPrice.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class CouponItem(
    val auto: Boolean,
    val couponDetail: CouponDetail?,
    val desc: String?,
    val discountPrice: Int,
) {
}
