/*
 * Carries a member's saved amounts and coupon figures, with every field defaulted so it can be
 * built with no arguments; the checks below turn fields into yes/no answers.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberCoupon(
    /**
     * 价保金额（待领取）
     */
    val saveAmountPeriod: Long = 0,
    /**
     * 价保金额（总）
     */
    val saveAmountTotal: Long = 0,
    /**
     * 阶梯优惠券数量
     */
    val unUseMemberCouponNum: Int = 0,
    /**
     * 阶梯优惠券金额
     */
    val saveAmountNodeCouponAmount: Long = 0,

    val needShowSaveAmount:Int = 0,

    val saveAmountNodeCouponList: List<CouponItem>? = null,

    val thresholdMoney: Long = 0
) {
    /**
     * A null list and an empty list both give false.
     */
    fun hasCouponList() = saveAmountNodeCouponList?.isNotEmpty() ?: false

    fun hasSavePeriod() = saveAmountPeriod > 0

    fun hasSaveTotal() = saveAmountTotal > 0

    /**
     * Only the exact value 1 gives true; 0, 2 or a negative give false.
     */
    fun showBill() = needShowSaveAmount == 1

}
