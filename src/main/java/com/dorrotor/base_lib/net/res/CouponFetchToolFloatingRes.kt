/*
 * A floating coupon: the pop coupon plus banner and tab fields.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class CouponFetchToolFloatingRes(
    var couponId: String? = "",
    var bottomBannerImage: String? = "",
    val isClickTab: Boolean = false
) : CouponFetchToolPopRes() {
    /**
     * Treats endTime as epoch milliseconds, so the default 0 gives false.
     */
    fun canCountDown(): Boolean = super.endTime - System.currentTimeMillis() > 0
}
