/*
 * Carries a single required card type, with no default value.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberRightsQueryReq(
    /**
     * 会员卡类型(会员类型)
     */
    var cardType: Int,
)
