/*
 * Looks up the month TextView once per holder, so binding a row does no view search.
 */
package com.dorrotor.niangaomama.learn.v2.music.base.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MonthItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val monthText = itemView.findViewById<TextView>(R.id.tv_month)

}
