/*
 * Keeps the banner row's top divider, image and bottom divider views, each looked up once when the
 * holder is created.
 */
package com.ralvavan.fushi.home.food.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R.id

class FuShiBannerVH(view: View) : RecyclerView.ViewHolder(view) {
    val topDivider: View = view.findViewById(id.v_top_divider)
    val image: ImageView = view.findViewById(id.iv_img)
    val bottomDivider: View = view.findViewById(id.v_bottom_divider)
}
