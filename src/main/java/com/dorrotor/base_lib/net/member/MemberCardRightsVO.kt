/*
 * Holds one member card's date range, card type and free-rights total, all defaulting to zero.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberCardRightsVO(
    val beginDate: Long = 0,
    val endDate: Long = 0,
    val memberCardType: Int = 0,
    val totalFreeRightsNum: Int = 0
)
