/*
 * Holds the child views of one level row, looked up by id once per inflated item; on each bind the
 * adapter resizes contentLayout and gapView and toggles levelNameText and lineView.
 */
package com.dorrotor.alnefen.learn.widget

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class AlneFenLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val contentLayout: View = itemView.findViewById(R.id.content_lay)

    val progressBar: ProgressBar = itemView.findViewById(R.id.level_progress)

    val levelText: TextView = itemView.findViewById(R.id.tv_level)

    val gapView: View = itemView.findViewById(R.id.gap)

    val levelNameText: TextView = itemView.findViewById(R.id.tv_level_name)

    val lineView: View = itemView.findViewById(R.id.line)

}
