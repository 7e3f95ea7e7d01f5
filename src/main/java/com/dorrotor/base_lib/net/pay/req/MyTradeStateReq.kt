/*
 * Holds one mutable trade ID. It defaults to 0 when no ID is passed.
 */
package com.dorrotor.base_lib.net.pay.req

import androidx.annotation.Keep

@Keep
data class MyTradeStateReq(
        var tradeId:Long=0
)
