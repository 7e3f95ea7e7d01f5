/*
 * Immutable data class holding one coupon's settings, with equality, hashCode and copy generated
 * from every field; text fields are nullable, while numeric and flag fields must always be given.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class CouponDetail(
    val couponDesc: String?,
    val couponType: String?,
    val endTime: String?,
    val fromTime: String?,
    val getType: Int,
    val goodsLimitDesc: String?,
    val goodsLimitType: Int,
    val groupId: String?,
    val groupType: Int,
    val key: String?,
    val limitPerUser: Int,
    val name: String?,
    val orderLimit: Int,
    val orderLimitDesc: String?,
    val  terminalType: Int,
    val timeType: Int,
    val useUrl: String?,
    val useUrlApp: String?,
    val useUrlWx: String?,
    val userScope: Int,
    val validTime: Int,
    val value: Int,
    val valueType: Int,
    val vipCouponType: Boolean,
) {
}
