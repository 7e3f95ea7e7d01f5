/*
 * Holds the month label view, looked up once from the inflated header row for MusicMonthAdapter to
 * fill.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MusicMonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val monthText: TextView = itemView.findViewById(R.id.tv_month)
}
