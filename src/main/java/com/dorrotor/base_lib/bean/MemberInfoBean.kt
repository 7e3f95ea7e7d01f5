package com.dorrotor.base_lib.bean

import androidx.annotation.Keep

@Keep
data class MemberInfoBean(
    /**
     *是否会员
     */
    val isMember: Boolean = false,
    /**
     *是否购买过会员
     */
    val hasBuyMember: Boolean = false,

    /**
     *是否有即将过期的会员
     */
    val nearExpire: Boolean = false,

    /**
     *过期时间
     */
    val nearExpireDiff: Int = 0,

    /**
     *新人卡 入口ID
     */
    val newCardPageId: Long = 0,

    /**
     *续费卡 入口ID
     */
    val reNewCardPageId: Long = 0,

    /**
     *新人和续费卡 下单首页入口开关(是否显示价格) 0-关闭,1-开启
     */
    val firstDiscountSwitch: Int = 1
)
