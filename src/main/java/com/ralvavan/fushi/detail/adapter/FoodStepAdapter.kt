/*
 * Feeds the recipe's cooking steps to a vlayout linear section, one FoodStepVH per step, passing
 * each row its index and the total count so the row can show the title on the first step and drop
 * the divider on the last.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.ralvavan.niangaomama.R

class FoodStepAdapter(val context: Context) : DelegateAdapter.Adapter<FoodStepVH>() {

    /**
     * Assigning this does not refresh the list, so the owner must notify the adapter; a null value
     * yields zero rows.
     */
    var recipeDetailRes: RecipeDetailRes? = null

    override fun getItemCount(): Int {
        val stepsVOList = recipeDetailRes?.steps
        return stepsVOList?.size ?: 0
    }

    //使用LinearLayout来布局
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: FoodStepVH, position: Int) {
        val stepsVOList = recipeDetailRes?.steps
        stepsVOList?.let {
            val stepVO = it[position]
            holder.bind(position, stepVO, stepsVOList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodStepVH {
        val inflater = LayoutInflater.from(context)
        return FoodStepVH(inflater.inflate(R.layout.fushi_adapter_fushi_detail_image_text, parent, false))
    }
}
