/*
 * Holds the four views of one course row, looked up once from the inflated row layout so that
 * LearnMusicCourseAdapter can set them on every bind.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class LearnMusicCourseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    val tagIcon: ImageView = rootView.findViewById(R.id.iv_tag)
    val lockIcon: ImageView = rootView.findViewById(R.id.iv_lock)
    val titleView: TextView = rootView.findViewById(R.id.tv_title)
    val summaryView: TextView = rootView.findViewById(R.id.tv_summary)

}
