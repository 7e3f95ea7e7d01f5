/*
 * Holds one tag and its category id; any field may be null.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class AgeTagRes constructor(
    val tagId: Long?,
    val tagName: String?,
    val categoryId: Long?,
)
