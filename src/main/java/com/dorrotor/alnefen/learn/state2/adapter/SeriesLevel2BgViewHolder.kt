/*
 * Caches the four child views that each item binds. The inflated layout must contain all four ids,
 * because a missing one fails at construction when it is assigned to a non-null property.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class SeriesLevel2BgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bgImage1: ImageView = itemView.findViewById(R.id.bg_image1)
    val bgImage2: ImageView = itemView.findViewById(R.id.bg_image2)
    val shadow: View = itemView.findViewById(R.id.shadow)
    val crossGap: ImageView = itemView.findViewById(R.id.iv_cross_gap)
}
