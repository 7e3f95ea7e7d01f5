/*
 * Supplies a two-column grid of recipe cards as one section of a vlayout DelegateAdapter.
 * updateData stores the list, getItemCount reads its size, and onBindViewHolder copies each
 * SearchAllRecipeVO into the holder's SearchRecipeView. Binding also installs a click handler that
 * opens recipe detail and then calls the listener, and it reports an exposure to the listener.
 * updateData does not notify the adapter, so the owner must trigger a refresh after changing data.
 */
package com.dorrotor.niangaomama.search.result.component.recipe

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO
import com.dorrotor.base_lib.utils.FushiRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import app.search.recipe.RecipeClickListener

class RecipeAdapter constructor(context: Context) : DelegateAdapter.Adapter<RecipeVH>() {
    val context: Context
    private var listener: RecipeClickListener? = null
    /**
     * Only updateData can replace this list, and it may be null.
     */
    var recipes: List<SearchAllRecipeVO>? = null
        private set

    init {
        this.context = context
    }

    fun setListener(listener: RecipeClickListener?) {
        this.listener = listener
    }

    fun updateData(recipes: List<SearchAllRecipeVO>?) {
        this.recipes = recipes
    }

    override fun getItemCount(): Int {
        // A null list gives zero items, which leaves the grid section empty.
        return recipes?.let { it.size } ?: 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns with an 8dp horizontal gap and 8dp below the section; with auto-expand off,
        // a lone card in the last row keeps its single-column width instead of stretching.
        val helper = GridLayoutHelper(2)
        helper.bgColor = Color.parseColor("#F7F7F7")
        helper.hGap = ScreenUtils.intDpToPx(8)
        helper.paddingBottom = ScreenUtils.intDpToPx(8)//条目间隔
        helper.setAutoExpand(false)
        return helper
    }

    override fun onBindViewHolder(holder: RecipeVH, position: Int) {
        try {
            // An exception from get or from any setter is caught below, which can leave the card
            // partly bound with earlier content.
            var entity = recipes?.get(position)
            entity?.let {
                holder.recipeView.setRecipeCover(it.headImages)
                holder.recipeView.setRecipeTitle(it.recipeTitle)
                holder.recipeView.setRecipeTags(it.tags?.toMutableList())
                // Counts are widened to Long and a null count passes through as null.
                holder.recipeView.setRecipeLikeNum(it.collection?.toLong(), false)
                holder.recipeView.setRecipeBrowseNum(it.pageview?.toLong())
                holder.recipeView.setRecipeVideoTag(it.contentId)
                holder.recipeView.setRecipeAgeTags(it.ageTags?.toMutableList())
                // The click reads the item captured at bind time, falls back to id 0 and an empty
                // title for missing fields, and then notifies the listener.
                holder.rootView.setOnClickListener { _ ->
                    FushiRouter.recipeDetailPostcard(it.recipeId ?: 0L, it.recipeTitle ?: "")
                        .withString("referPageName", "搜索结果页_全部")
                        .navigation(holder.itemView.context)
                    listener?.onRecipeClick(holder, position, it)
                }
                // 曝光回调
                listener?.onRecipeExpose(holder, position, it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeVH {
        // Inflates with the adapter's context, not the parent's.
        return RecipeVH(LayoutInflater.from(context), R.layout.search_all_adapter_dalverix, parent)
    }
}
