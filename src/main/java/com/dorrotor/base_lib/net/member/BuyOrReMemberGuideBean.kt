package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * 开通、续费会员后的活动信息
 *
 */
@Keep
data class BuyOrReMemberGuideBean(
    val activityId: Int = 0,
    // 是否参加活动
    val joinActivity: Boolean = false,
    // 订单类型
    val subscriptionType: Int = 0,
    // 成功后 小程序跳转目的地类型id
    val successMiniProgramRedirectPageId: Int = 0,
    var successPackPicture: String = "",
    val successRedirectPageId: Int = 0,
    val successRedirectPageName: String = ""
)
