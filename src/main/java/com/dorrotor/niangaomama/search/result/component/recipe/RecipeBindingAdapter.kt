/*
 * Binds a search recipe item onto a SearchRecipeView through the setRecipeData attribute,
 * forwarding each field to one view setter.
 */
package com.dorrotor.niangaomama.search.result.component.recipe

import androidx.databinding.BindingAdapter
import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO
import com.dorrotor.niangaomama.search.widget.SearchRecipeView

object RecipeBindingAdapter {
    @JvmStatic
    @BindingAdapter("setRecipeData")
    fun setRecipeData(view: SearchRecipeView, data: SearchAllRecipeVO?) {
        view.setRecipeCover(data?.headImages)
        view.setRecipeTitle(data?.recipeTitle)
        // Tag lists are copied into new mutable lists, and a null data or null list passes null.
        view.setRecipeTags(data?.tags?.toMutableList())
        // Counts are widened to Long before being handed to the view.
        view.setRecipeLikeNum(data?.collection?.toLong(), false)
        view.setRecipeBrowseNum(data?.pageview?.toLong())
        view.setRecipeVideoTag(data?.contentId)
        view.setRecipeAgeTags(data?.ageTags?.toMutableList())
    }
}
