/*
 * Inflates the collect row in its constructor and hands the collect icon and listener to
 * RxHelper.d. setCollected updates the icon's selected state and the prompt text; the listener
 * itself changes neither here.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

class FoodCollectVH(inflater: LayoutInflater, viewParent: ViewGroup, val listener: () -> Unit) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.fushi_adapter_fushi_detail_collect,
            viewParent,
            false
        )
    ) {
    val collectIcon: ImageView
    val collectDesc: TextView

    init {
        collectIcon = itemView.findViewById<ImageView>(R.id.iv_collect_fushi_detail)
        // The icon starts uncollected until the adapter binds a recipe.
        collectIcon.isSelected = false

        collectDesc = itemView.findViewById<TextView>(R.id.tv_collect_desc_fushi_detail)

        RxHelper.d({ this.listener() }, collectIcon)
    }

    fun setCollected(collected: Boolean) {
        collectIcon.isSelected = collected
        // Both the selected state and the prompt text are rewritten on each call, so a recycled
        // holder never keeps the previous recipe's state.
        if (collected) {
            collectDesc.text = ""
        } else {
            collectDesc.text = "喜欢就收藏一下吧"
        }
    }
}
