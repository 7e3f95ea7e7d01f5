/*
 * The holder inflates its layout and appends a title and a RecyclerView built in code. The
 * recycler runs a VirtualLayoutManager with a DelegateAdapter whose only child is the
 * RecipeListAdapter. bind sets the title and gives that adapter a copy of the recipes.
 */
package com.ralvavan.fushi.detail.adapter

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
import com.ralvavan.niangaomama.R

/**
 * The recommended recipes section: a title over the two-column recipe cards of
 * [RecipeListAdapter], whose card events go to the given listener.
 */
class RecommendRecipeVH(
    inflater: LayoutInflater,
    parent: ViewGroup,
    recipePostEventListener: RecipePostVH.RecipeEventListener
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_fushi_detail_recommend_recipe, parent, false)) {

    val tvTitle: TextView = TextView(itemView.context)
    /**
     * The interaction listener overrides nothing, so it keeps the interface's defaults; card
     * events go through recipeEventListener, set in init.
     */
    private val recipeAdapter = RecipeListAdapter(itemView.context, object : RecipePostVH.InteractionListener {})

    init {
        recipeAdapter.recipeEventListener = recipePostEventListener
        val padding = ScreenUtils.intDpToPx(16)
        // Unlike the goods title, this one is padded on all four sides.
        tvTitle.setPadding(padding, padding, padding, padding)
        tvTitle.textSize = 18f
        val recycler = RecyclerView(itemView.context)
        val layoutManager = VirtualLayoutManager(itemView.context)
        recycler.layoutManager = layoutManager
        // The DelegateAdapter lays out each sub-adapter with the layout helper it supplies, so the
        // card layout comes from RecipeListAdapter.
        val delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(recipeAdapter)
        recycler.adapter = delegateAdapter
        (itemView as LinearLayout).apply {
            addView(tvTitle)
            addView(recycler)
        }
    }

    fun bind(title: String, recipes: List<DalveRixItemVO>?) {
        tvTitle.text = title
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter; a null list sets solidFoods to null.
        recipeAdapter.solidFoods = recipes?.toMutableList()
        recipeAdapter.notifyDataSetChanged()
    }
}
