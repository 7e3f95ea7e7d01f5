/*
 * Looks up the path indicator, right tip text and goods RecyclerView from the item view once, at
 * construction. VerticalViewHolder builds on it, so every layout it is used with must contain all
 * three ids.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget.PathIndicator

open class MicroMemberLimitTimeBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val pathIndicator: PathIndicator = itemView.findViewById(R.id.path_indicator)
    val rightTip: TextView = itemView.findViewById(R.id.right_tip)
    val goodsRecyclerView: RecyclerView = itemView.findViewById(R.id.goods_rv)
}
