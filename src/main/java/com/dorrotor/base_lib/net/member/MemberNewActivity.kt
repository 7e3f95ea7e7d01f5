/*
 * Holds a new-member offer's picture URL, price and discount switch; only the URL has no default.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberNewActivity(
    /*
     * 图片URL
     */
    var newMemberPackPicture: String?,
    /*
     * 实付价格（分）
     */
    val newPrice: Long = 0,

    /**
     * 新客优惠开关
     */
    val firstDiscountSwitch: Int = 0,
)
