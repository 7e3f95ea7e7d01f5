/*
 * Holds the view binding of one goods card, so FoodChooseItemAdapter can reach its views through
 * bind.
 */
package com.ralvavan.fushi.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.fushi.databinding.FushiAdapterFushiDetailFoodChooseItemBinding

class FoodChooseItemVH(val bind: FushiAdapterFushiDetailFoodChooseItemBinding) :
    RecyclerView.ViewHolder(bind.root) {
}
