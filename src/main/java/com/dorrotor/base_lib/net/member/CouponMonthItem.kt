/*
 * Holds one coupon from the monthly member coupon response. Equality and hashing use only
 * groupType and the three description strings, not couponGroupId or repeatNumber, which lets the
 * adapter merge identical coupons.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class CouponMonthItem(
    val couponGroupId: Long = 0,
    val groupType: Int = 0,
    val valueDesc: String = "",
    val orderLimitDesc: String = "",
    val goodsLimitDesc: String = "",
) {
    /**
     * Filled in by the adapter with the count of equal items; it defaults to 0.
     */
    var repeatNumber = 0
    override fun equals(other: Any?): Boolean {
        return if (other is CouponMonthItem) {
            this.groupType == other.groupType
                    && this.valueDesc == other.valueDesc
                    && this.orderLimitDesc == other.orderLimitDesc
                    && this.goodsLimitDesc == other.goodsLimitDesc;
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return groupType + valueDesc.hashCode() + orderLimitDesc.hashCode() + goodsLimitDesc.hashCode()
    }
}
