/*
 * Holds one nullable recipe id; @Keep keeps it through code shrinking.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class QueryRecipeGoodsListReq(
    val recipeId: Long?,
)
