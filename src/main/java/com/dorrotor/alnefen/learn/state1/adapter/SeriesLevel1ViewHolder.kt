/*
 * Holds the views of one course card, found by id once per inflated view, for SeriesLevel1Adapter
 * to fill and resize.
 */
package com.dorrotor.alnefen.learn.state1.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class SeriesLevel1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    /**
     * Its tag carries the highlight animator, and its translationY is reset when the highlight
     * stops.
     */
    val coverImage: ImageView = itemView.findViewById(R.id.iv_level_image)
    val smallLevelName: TextView = itemView.findViewById(R.id.tv_level_name_small)
    val smallStageTip: TextView = itemView.findViewById(R.id.tv_stage_tip_small)
    val bigStageTip: TextView = itemView.findViewById(R.id.tv_stage_tip_big)
    val bigNameLayout: View = itemView.findViewById(R.id.level_name_big_lay)
    /**
     * Kept square at the item width, both at bind and on every animation frame.
     */
    val contentLayout: View = itemView.findViewById(R.id.content_lay)
    val bigLevelName: TextView = itemView.findViewById(R.id.tv_level_name_big)
    val progressText: TextView = itemView.findViewById(R.id.series_level1_item_progress_text)
    val progressBar: ProgressBar = itemView.findViewById(R.id.level_progress)
}
