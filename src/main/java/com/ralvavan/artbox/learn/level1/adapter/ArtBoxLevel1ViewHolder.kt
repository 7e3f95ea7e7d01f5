/*
 * Holds the views of one level-1 stage item, looked up by id once when the holder is created so
 * binding can reuse them. The item layout must contain all five ids, because a missing view fails
 * the non-null fields.
 */
package com.ralvavan.artbox.learn.level1.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.artbox.view.ArtBoxLevel1ProgressView
import com.ralvavan.niangaomama.R

class ArtBoxLevel1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val stageIcon: ImageView = itemView.findViewById(R.id.iv_stage)

    val lockIcon: ImageView = itemView.findViewById(R.id.iv_stage_lock)

    val titleIcon: ImageView = itemView.findViewById(R.id.iv_stage_title)

    val progressText: TextView = itemView.findViewById(R.id.artbox_level1_item_progress_text)

    val progressView: ArtBoxLevel1ProgressView = itemView.findViewById(R.id.level_progress)

}
