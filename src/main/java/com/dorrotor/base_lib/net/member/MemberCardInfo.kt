/*
 * Holds one purchasable membership card as a read-only data class of prices, counts and an
 * optional goodsMallVO; @Keep keeps its members from being removed or renamed by code shrinking.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

/**
 * 会员购买卡片信息
 */
@Keep
data class MemberCardInfo(
    /**
     * 原价（元）
     */
    val cardOriginPrice: Long,

    /**
     * 会员日价格（元）
     */
    val memberPriceAmount: Long,

    /**
     * 权益卡片名称
     */
    val cardName: String,

    /**
     * 减免金额（元）
     */
    val firstReductionAmount: Long,

    /**
     * 会员卡类型
     */
    val cardType: Int,

    val cardPrice: Int,

    val rightCount: Int,

    val couponForMonthAmount: Long,

    val taxIncludeAmount: Long,

    val cardId: Int,

    val goodsMallVO: GoodsMall?,

    val saveAmount: Long,
) {
    companion object {
        @JvmStatic
        fun createDefault(): MemberCardInfo{
            // Arguments follow constructor order: zeros, an empty cardName and a null goodsMallVO,
            // giving a non-null placeholder.
            return MemberCardInfo(0L,
                0L, "", 0L, 0,
                0, 0, 0L, 0L, 0,
                null, 0)
        }
    }
}
