/*
 * Lists a recipe's ingredient types as vlayout rows, one per entry of ingredientTypes, each bound
 * by FoodManifestVH with that type and the whole recipe. With no recipe or no types, it shows
 * nothing.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes

class FoodManifestAdapter(val context: Context) : DelegateAdapter.Adapter<FoodManifestVH>() {
    private var recipe: RecipeDetailRes? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodManifestVH {
        return FoodManifestVH(LayoutInflater.from(context), parent)
    }

    override fun onBindViewHolder(holder: FoodManifestVH, position: Int) {
        try {
            recipe?.let {
                // The types are copied to a list on every bind. An out-of-range position or any
                // binding error is caught and printed, leaving that row unbound.
                it.ingredientTypes?.toList()?.get(position)?.let { type ->
                    holder.bind(type, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return recipe?.ingredientTypes?.size ?: 0
    }

    /**
     * This only stores the recipe. The row count changes only after the caller notifies the
     * adapter.
     */
    fun setRecipe(recipe: RecipeDetailRes?) {
        this.recipe = recipe
    }
}
