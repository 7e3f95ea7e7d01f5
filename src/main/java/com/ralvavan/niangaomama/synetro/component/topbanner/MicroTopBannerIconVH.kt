/*
 * Holds one header-banner icon cell and looks up its ImageView by id when it is created.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

/**
 * desc   :头部banner的icon
 */
class MicroTopBannerIconVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: ImageView = itemView.findViewById(R.id.iv_cell)

}
