/*
 * Holds a nullable total count and a nullable list of RecipeGoodsVO entries.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class QueryRecipeGoodsListRes(
    val totalNum: Long?,
    val goodsVOS: List<RecipeGoodsVO>?,
)
