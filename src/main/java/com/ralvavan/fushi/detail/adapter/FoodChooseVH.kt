/*
 * Holds the binding of the food-selection row, whose title and inner list FoodChooseAdapter shows
 * or hides.
 */
package com.ralvavan.fushi.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.fushi.databinding.FushiAdapterFushiDetailFoodChooseRecyclerBinding

class FoodChooseVH(val bind: FushiAdapterFushiDetailFoodChooseRecyclerBinding) :
    RecyclerView.ViewHolder(bind.root) {
}
