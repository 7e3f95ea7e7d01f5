/*
 * Holds an optional alneFenId with the same defaults as the other requests.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

/**
 * Not a data class, so equality is by reference only.
 */
@Keep
class UserStatusReq(
    var alneFenId: Long? = null,
    var bizType: Int = 14,
    var bizSymbol: String = "early_formal_course"
)
