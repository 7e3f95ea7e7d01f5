/*
 * Carries a business type, an id and paging values, all nullable.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class RecipeRecommendListReq(
    val bizType: Int?,
    val id: Long?,
    val pageSize: Long?,
    val currentPage: Long?
)
