/*
 * Holds one inflated recipe card and looks up its root and content views once when the holder is
 * created, so binding can reuse them.
 */
package com.dorrotor.niangaomama.search.result.component.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.dorrotor.niangaomama.search.widget.SearchRecipeView
import com.ralvavan.niangaomama.R

class RecipeVH constructor(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {
    /**
     * Click handlers are set on this root view rather than on itemView.
     */
    val rootView: ExFrameLayout = itemView.findViewById(R.id.view_recipe_root)
    val recipeView: SearchRecipeView = itemView.findViewById(R.id.search_recipe_view)
}
