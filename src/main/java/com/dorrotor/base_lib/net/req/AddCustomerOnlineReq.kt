/*
 * Pairs a trade ID with a scene string. Neither has a default, so callers must supply both.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
data class AddCustomerOnlineReq(
    val tradeId: Long,
    /**
     * 通知场景
     */
    val scene: String
)
