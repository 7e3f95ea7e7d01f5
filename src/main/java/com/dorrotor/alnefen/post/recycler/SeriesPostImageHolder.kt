/*
 * Caches the three child views of one image cell, so the adapter can load the picture, toggle the
 * cover badge and wire the delete tap without looking them up again on each bind.
 */
package com.dorrotor.alnefen.post.recycler

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.R

class SeriesPostImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = itemView.findViewById(R.id.post_learn_sign_img_item_img)
    val coverTag: LinearLayout = itemView.findViewById(R.id.post_learn_sign_img_item_cover_tag)
    val deleteContainer: FrameLayout = itemView.findViewById(R.id.view_item__delete)
}
