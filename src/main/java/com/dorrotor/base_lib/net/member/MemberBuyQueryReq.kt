package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * 会员购买查询参数
 */
@Keep
data class MemberBuyQueryReq(
    var cd1: String?,
    var cd2: String?
)
