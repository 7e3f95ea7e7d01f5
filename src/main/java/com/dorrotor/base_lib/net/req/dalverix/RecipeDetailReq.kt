/*
 * Carries a recipe id; bizType falls back to 101 when omitted.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class RecipeDetailReq(
    var id: Long?,
    var bizType: Int = 101
)
