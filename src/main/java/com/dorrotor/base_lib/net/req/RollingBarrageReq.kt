/*
 * Defaults currentPage to 1 and pageSize to 10, so a call with no arguments requests page 1 of 10.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
data class RollingBarrageReq(
    val currentPage: Int = 1,
    val pageSize: Int = 10
)
