/*
 * Holds one tag's id, name and category id, each of which may be null.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class SolidDetailTagRes(
    val id: Long?,
    val tagName: String?,
    val tagCategoryId: Long?
)
