/*
 * Keeps the next-stage button of a navigator row, whose click the adapter wires to the listener.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class ArtBoxLevel2CourseListNavigatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val nextStage: View = itemView.findViewById(R.id.iv_next_stage)
}
