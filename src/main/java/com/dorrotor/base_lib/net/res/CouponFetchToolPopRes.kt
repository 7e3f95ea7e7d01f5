/*
 * Describes one coupon, with a default for every field so it can be built empty. It can nest more
 * coupons in couponList, and it is open so the floating coupon can extend it.
 */
package com.dorrotor.base_lib.net.res

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
open class CouponFetchToolPopRes(
    var id: Long = 0,
    var name: String = "",
    var couponGroupId: Long = 0,
    var value: Long = 0,
    var orderLimit: Long = 0,
    val timeType: Int = 0,
    val validTime: Int = 0,
    var fromTime: Long = 0,
    var endTime: Long = 0,
    val backgroundImage: String? = "",
    val describe: String? = "",
    var useUrl: String? = "",
    var useUrlWx: String? = "",
    var useUrlApp: String? = "",
    var couponList: List<CouponFetchToolPopRes>? = null,
    var expireTime: Long = 0
) {
    /**
     * Prefers useUrlApp and falls back to useUrl when useUrlApp is null or empty.
     */
    val actualUseUrl: String?
        get() = if (!TextUtils.isEmpty(useUrlApp)) useUrlApp else useUrl
    /**
     * Exposes id again under the name adId.
     */
    val adId: Long
        get() = id
}
