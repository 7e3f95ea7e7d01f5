/*
 * Holds one recipe's detail: titles, header images, a content item with name, size, duration and
 * dimensions, ingredient lists, tags, age tags and steps. Every field is nullable except
 * isCollect, which must be given on construction.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class RecipeDetailRes(
        var id: Long?,
        var title: String?,
        var subTitle: String?,
        var headImages: String?,
        var contentId: String?,
        var contentName: String?,
        var contentSize: String?,
        var duration: Int?,
        var contentHeight: Int?,
        var contentWidth: Int?,
        var ingredients: List<IngredientVO>?,
        var bizType: Int?,
        var tags: List<Tag>?,
        var ageTags: List<Tag>?,//宝宝年龄
        var steps: List<Steps>?,
        var foodIngredients: List<IngredientVO>?,
        var toolIngredients: List<IngredientVO>?,
        var ingredientTypes: MutableSet<Int>?,
        var isCollect: Boolean
)
