/*
 * Response holding two nullable detail strings, either of which may be absent.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class DetailedTitleRes(
    val detailHaowu: String?,
    val detailRecipeRecommend: String?
)
