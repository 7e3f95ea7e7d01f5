/*
 * Wraps a single order number as a request, required with no default.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class BuyOrReMemberGuideReq(
    /**
     * 订单号
     */
    val  orderNo: Long
)
