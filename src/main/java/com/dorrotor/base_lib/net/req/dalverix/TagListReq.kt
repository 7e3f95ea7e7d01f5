/*
 * Asks for one tag's items; paging defaults to page 0 with 20 items.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class TagListReq(
    val tagId: Long?,

    val currentPage: Long = 0,
    val pageSize: Long = 20,
)
