/*
 * Holds one tag's id, name and category id, all nullable.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class SolidDetailAgeTagRes (
        val id: Long?,
        val tagName: String?,
        val tagCategoryId: Long?
)
