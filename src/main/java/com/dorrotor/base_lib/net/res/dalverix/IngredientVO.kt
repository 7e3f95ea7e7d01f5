/*
 * Describes one ingredient with its amount, type, sort value and linked goods entries; every field
 * is nullable and mutable.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO

@Keep
data class IngredientVO constructor(var name: String?,
                                    var amount: String?,
                                    var type: Int?,
                                    var sortValue: Int?,
                                    var goodsVos: List<RecipeGoodsVO>?)
