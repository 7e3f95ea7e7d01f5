/*
 * Feeds a two-column staggered grid section of a vlayout DelegateAdapter from solidFoods, where
 * each entry becomes a recipe post card or a placeholder card. getItemViewType picks the card from
 * whether tagContentVO is present. onCreateViewHolder builds the matching holder with the
 * listeners set at that moment, and onBindViewHolder passes the entry's matching object to it. The
 * listener fields are read only when holders are created, so assign them before the list is shown.
 */
package com.dorrotor.base_lib.common.dalverix

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.utils.ScreenUtils

open class RecipeListAdapter(private val context: Context, private val recipeInteractionListener: RecipePostVH.InteractionListener): DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero items.
     */
    var solidFoods: MutableList<DalveRixItemVO>? = null
    var referPageName: String? = null
    var recipeEventListener: RecipePostVH.RecipeEventListener? = null
    var placeHolderEventListener: RecipePlaceholderVH.PlaceHolderEventListener? = null

    override fun getItemCount(): Int {
        return solidFoods?.size ?: 0
    }

    // view type 1: recipe post, 2: placeholder
    override fun getItemViewType(position: Int): Int {
        // An entry with both objects is shown as a recipe post. An entry with neither gets a
        // placeholder holder whose bind is then skipped.
        return if (solidFoods?.get(position)?.tagContentVO != null) {
            1
        } else {
            2
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is printed and swallowed, so the holder keeps the content of
        // its previous bind.
        try {
            when (holder) {
                is RecipePostVH -> {
                    solidFoods?.get(position)?.tagContentVO?.let {
                        holder.bind(
                            tagListRes = it,
                            position = position,
                            referPageName = referPageName
                        )
                    }
                }
                is RecipePlaceholderVH -> {
                    solidFoods?.get(position)?.let {
                        it.placeHolderVO?.let { placeHolderVO ->
                            holder.bind(
                                dalveRixPlaceHolderVO = placeHolderVO,
                                position = position
                            )
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The grid has two spans with 8dp gaps both ways, over a light grey background.
        val layoutHelper = StaggeredGridLayoutHelper(2)
        layoutHelper.vGap = ScreenUtils.intDpToPx(8)
        layoutHelper.hGap = ScreenUtils.intDpToPx(8)
        layoutHelper.setBgColor(Color.parseColor("#F5F5F5"))
        return configureLayoutHelper(layoutHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            1 -> {
                RecipePostVH(layoutInflater, parent, recipeInteractionListener, recipeEventListener)
            }
            else -> {
                RecipePlaceholderVH(layoutInflater, parent, placeHolderEventListener)
            }
        }
    }

    /**
     * Hook for subclasses to adjust the grid; by default it returns the helper unchanged.
     */
    open fun configureLayoutHelper(layoutHelper: StaggeredGridLayoutHelper): StaggeredGridLayoutHelper {
        return layoutHelper
    }

    companion object {
        /**
         * Two thirds of (half the screen width minus 32dp). For example, 1080px wide at 3x density
         * gives (540 - 96) * 2 / 3 = 296px. It is computed once, when the class is loaded.
         */
        @JvmField
        val postImageHeight = ((ScreenUtils.getScreenWidth() / 2 - ScreenUtils.intDpToPx(32)) * 2f / 3).toInt()
    }
}
