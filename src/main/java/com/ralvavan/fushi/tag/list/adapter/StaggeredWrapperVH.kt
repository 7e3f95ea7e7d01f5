/*
 * The holder builds its own vertical LinearLayout root, then adds a title and a RecyclerView whose
 * VirtualLayoutManager and DelegateAdapter show one RecipeListAdapter. That adapter is given the
 * holder's recipes list itself. init and loadMoreRecipeList therefore change what it shows by
 * editing that list and then notifying.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter
import com.dorrotor.base_lib.common.dalverix.RecipePostVH
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.utils.ScreenUtils

/**
 * One holder renders the whole staggered recipe list of a tag section: [init] replaces the
 * list, [loadMoreRecipeList] appends a page to it.
 */
class StaggeredWrapperVH(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        /**
         * The root fills the width and takes its height from its content.
         */
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {

    val tvTitle: TextView = TextView(itemView.context)
    private val recipeAdapter = RecipeListAdapter(itemView.context, object : RecipePostVH.InteractionListener {})
    private val recipes: MutableList<DalveRixItemVO> = mutableListOf()

    init {
        val padding = ScreenUtils.intDpToPx(16)
        tvTitle.setPadding(padding, padding, padding, padding)
        tvTitle.textSize = 18f
        val recycler = RecyclerView(itemView.context)
        val layoutManager = VirtualLayoutManager(itemView.context)
        recycler.layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(recipeAdapter)
        recycler.adapter = delegateAdapter
        // The list is shared, not copied: replacing solidFoods elsewhere would leave init and
        // loadMoreRecipeList editing a list the adapter no longer reads.
        recipeAdapter.solidFoods = recipes
        (itemView as LinearLayout).apply {
            addView(tvTitle)
            addView(recycler)
        }
    }

    fun init(list: List<DalveRixItemVO>?) {
        recipes.clear()
        // A null list leaves the section empty.
        list?.let { recipes.addAll(it) }
        recipeAdapter.notifyDataSetChanged()
    }

    fun loadMoreRecipeList(list: List<DalveRixItemVO>?) {
        // A null or empty page returns without notifying.
        if (list.isNullOrEmpty()) return
        val start = recipes.size
        recipes.addAll(list)
        // Only the new rows are announced: with 10 recipes and a page of 5, positions 10 to 14 are
        // inserted.
        recipeAdapter.notifyItemRangeInserted(start, list.size)
    }
}
