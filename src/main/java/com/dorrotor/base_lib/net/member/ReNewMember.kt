/*
 * Holds membership renewal data: rights, card info, prices, end time, saved total and an optional
 * renewal activity that starts as null.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

/**
 * Only memberRights and memberCardInfo take part in equals, hashCode and copy; the body fields do
 * not.
 */
@Keep
data class ReNewMember(val memberRights:MemberRights,val memberCardInfo:MemberCardInfo) {
    //续费活动（返现金）默认不展示
    var renewActivity: RenewActivity? = null

    /**
     * 黑卡现价
     */
    var blackCardPrice : Long = 0L
    /**
     * 原价
     */
    var blackCardOriginPrice: Long = 0L
    /**
     * 会员结束时间
     */
    var endTime : Long = 0L

    //是否展示共省
    var isShowSaveAmount: Boolean = false
    //节省的总金额
    var saveAmountTotal : Long = 0L
}
