/*
 * Carries nullable original sell and member prices as Long values.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class PriceMap(
    /**
     * 原价销售价
     */
    val originSellPrice: Long?,
    /**
     * 会员售价
     */
    val memberPrice: Long?
)
