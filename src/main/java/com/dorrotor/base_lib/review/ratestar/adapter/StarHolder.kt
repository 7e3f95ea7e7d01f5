/*
 * Holds the img_star image view from an inflated star row, looked up once when the holder is made.
 */
package com.dorrotor.base_lib.review.ratestar.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class StarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  val starImage: ImageView = itemView.findViewById(R.id.img_star)
}
