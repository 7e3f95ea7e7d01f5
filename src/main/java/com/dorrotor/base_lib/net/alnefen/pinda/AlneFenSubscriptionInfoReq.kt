/*
 * Request body pairing a series course id with an optional business symbol.
 */
package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

@Keep
data class AlneFenSubscriptionInfoReq(
    //系列课程id
    var courseId: Long,
    //业务标识
    var bizSymbol: String?
)
