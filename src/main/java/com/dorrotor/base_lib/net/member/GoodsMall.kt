/*
 * Holds an appId, a name and an integer id, all required.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
data class GoodsMall (
    val appId: String,
    val name : String,
    val id: Int,
)
