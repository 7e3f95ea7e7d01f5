/*
 * A read-only tag holder whose fields are named tagId and categoryId rather than id.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class TagRes(
    val tagId: Long?,
    val tagName: String?,
    val categoryId: Long?
)
