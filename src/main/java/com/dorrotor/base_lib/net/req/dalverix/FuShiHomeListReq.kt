/*
 * Paged list request in which every field must be supplied, since none has a default.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class FuShiHomeListReq(
    val bizType: Int,
    val pageSize: Int,
    val currentPage: Int
)
