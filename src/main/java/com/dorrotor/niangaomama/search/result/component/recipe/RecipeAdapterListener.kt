/*
 * Recipe adapter callbacks that take a RecipeVH, its position and recipe data, to bind a row or
 * open its detail page.
 */
package com.dorrotor.niangaomama.search.result.component.recipe

import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO

interface RecipeAdapterListener {
    fun onBindViewHolder(holder: RecipeVH, position: Int, searchAllRecipeVO: SearchAllRecipeVO)

    fun onOpenRecipeDetaiPage(holder: RecipeVH, position: Int, recipeVO: SearchAllRecipeVO)
}
