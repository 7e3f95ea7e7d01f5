/*
 * Caches the cover image and text views of one recommendation row, found once when the holder is
 * built; each is declared non-null, so the row layout must contain every id.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.widget.image.RatioCornerImageView
import com.dorrotor.niangaomama.evaluation.R

class ExamRecommandVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    val cover: RatioCornerImageView = itemView.findViewById(R.id.exam_recommand_cover)
    val recommandTitle: TextView = itemView.findViewById(R.id.exam_recommand_title)
    val recommandSubtitle: TextView = itemView.findViewById(R.id.exam_recommand_subtitle)
    val videoType: TextView = itemView.findViewById(R.id.exam_recommand_paly)
}
