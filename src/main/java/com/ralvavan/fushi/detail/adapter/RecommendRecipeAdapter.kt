/*
 * Supplies a single vlayout section of recommended recipes through one RecommendRecipeVH. On each
 * bind it passes the title and the recipe list to the holder; the title has a default until
 * setTitle is called. The setters only store values.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.common.dalverix.RecipePostVH
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO

class RecommendRecipeAdapter(
        val context: Context, val recipePostEventListener: RecipePostVH.RecipeEventListener
) : DelegateAdapter.Adapter<RecommendRecipeVH>() {
    private var title: String = "精选食谱"
    private var recipes: List<DalveRixItemVO>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendRecipeVH {
        return RecommendRecipeVH(LayoutInflater.from(context), parent, recipePostEventListener)
    }

    override fun onBindViewHolder(holder: RecommendRecipeVH, position: Int) {
        holder.bind(title, recipes)
    }

    override fun getItemCount(): Int {
        // The count is 1 for a non-empty list and 0 for a null or empty one, so the section
        // disappears when there are no recipes.
        recipes?.apply {
            if (this.isNotEmpty()) return 1
        }
        return 0
    }

    fun setRecipes(recipes: List<DalveRixItemVO>?) {
        this.recipes = recipes
    }

    fun setTitle(title: String) {
        this.title = title
    }

}
