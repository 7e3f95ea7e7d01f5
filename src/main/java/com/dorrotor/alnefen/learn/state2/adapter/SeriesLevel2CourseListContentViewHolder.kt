/*
 * Holds the views of one course content row. Each view is looked up once by id when the holder is
 * created, so binding only reads these fields. The adapter resets every one of them on each bind,
 * switching the lock, gray cover, badges and the progress area's tip, bar and completion icon.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class SeriesLevel2CourseListContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val content: View = itemView.findViewById(R.id.content)
    val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    val titleText: TextView = itemView.findViewById(R.id.tv_course_title)
    val progressLay: View = itemView.findViewById(R.id.progress_lay)
    val levelProgress: ProgressBar = itemView.findViewById(R.id.level_progress)
    val progressTip: TextView = itemView.findViewById(R.id.tv_progress_tip)
    val progressFullIcon: ImageView = itemView.findViewById(R.id.iv_progress_full)
    val lastLearnTag: TextView = itemView.findViewById(R.id.tv_last_learn_tag)
    val lockIcon: ImageView = itemView.findViewById(R.id.iv_lock)
    val medalIcon: ImageView = itemView.findViewById(R.id.iv_medal)
    val grayCover: View = itemView.findViewById(R.id.gray_cover)
}
