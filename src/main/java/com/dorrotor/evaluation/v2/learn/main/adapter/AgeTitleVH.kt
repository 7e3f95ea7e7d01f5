/*
 * Keeps the age_title TextView, found once per inflated row, so AgeTitleAdapter can set its text
 * on each bind without searching again.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.R

class AgeTitleVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mAgeTitle:TextView
    init {
        this.mAgeTitle = itemView.findViewById(R.id.age_title)
    }
}
