/*
 * Pairs an order number with a goods ID, both mutable Longs.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class MemberTrade(var orderNo: Long, var goodsId: Long)
