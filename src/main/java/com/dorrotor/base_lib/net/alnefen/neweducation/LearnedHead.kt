/*
 * Holds a user id, a head value and a bought flag, which defaults to false.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class LearnedHead(
    var head: String = "",
    var userId: Long = 0,
    var isBuy: Boolean = false
)
