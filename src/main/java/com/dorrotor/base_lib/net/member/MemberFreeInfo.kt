/*
 * Bundles card rights records with send date and surplus and used counts, defaulting to empty or
 * zero.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberFreeInfo(
    val memberCardRightsVOList: List<MemberCardRightsVO> = listOf(),
    val sendDate: Int = 0,
    val surplusesNum: Int = 0,
    val usedNum: Int = 0
)
