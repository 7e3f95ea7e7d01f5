/*
 * Supplies one collect row to the vlayout page. It passes the click listener into each holder it
 * creates and shows the recipe's isCollect flag on bind.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes

class FoodCollectAdapter(val context: Context, val listener: () -> Unit) :
    DelegateAdapter.Adapter<FoodCollectVH>() {
    private var recipe: RecipeDetailRes? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodCollectVH {
        return FoodCollectVH(LayoutInflater.from(context), parent, listener)
    }

    /**
     * Until setRecipe is called, the holder keeps its initial uncollected look. setRecipe itself
     * does not notify, so the caller must refresh the row.
     */
    override fun onBindViewHolder(holder: FoodCollectVH, position: Int) {
        recipe?.let {
            holder.setCollected(it.isCollect)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun setRecipe(recipe: RecipeDetailRes?) {
        this.recipe = recipe
    }
}
