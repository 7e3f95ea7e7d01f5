/*
 * Holds the background, normal icon and highlight icon views of one bottom tab, looked up once
 * when the holder is created.
 */
package com.ralvavan.niangaomama.synetro.component.bottomtab

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MicroBottomTabVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bgImage = itemView.findViewById<ImageView>(R.id.ivBg)
    val normalImage = itemView.findViewById<ImageView>(R.id.ivNormal)
    val highlightImage = itemView.findViewById<ImageView>(R.id.ivHighlight)
}
