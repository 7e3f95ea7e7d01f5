/*
 * Looks up the views of a course content row once, when the holder is built, so the adapter's
 * binding sets them directly without repeated searches. Each id must exist in both the phone and
 * the tablet content layouts, because assigning a missing view to these non-null fields throws.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class ArtBoxLevel2CourseListContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val contentLay: View = itemView.findViewById(R.id.content_lay)

    val cover: ImageView = itemView.findViewById(R.id.iv_cover)

    val title: TextView = itemView.findViewById(R.id.tv_course_title)

    val progressLay: View = itemView.findViewById(R.id.progress_lay)

    val levelProgress: ProgressBar = itemView.findViewById(R.id.level_progress)

    val progressTip: TextView = itemView.findViewById(R.id.tv_progress_tip)

    val progressFull: ImageView = itemView.findViewById(R.id.iv_progress_full)

    val lastLearnTag: ImageView = itemView.findViewById(R.id.iv_last_learn_tag)

    val expandClassTag: View = itemView.findViewById(R.id.tv_expand_class_tag)

    val lock: ImageView = itemView.findViewById(R.id.iv_lock)

    val medal:ImageView = itemView.findViewById(R.id.iv_medal)

    val grayCover: View = itemView.findViewById(R.id.gray_cover)

}
