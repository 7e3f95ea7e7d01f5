/*
 * Paged request filtered by tag id, with every field nullable and none defaulted.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class OtherTagListReq(
    val currentPage: Long?,
    val pageSize: Long?,
    val tagId: Long?
)
