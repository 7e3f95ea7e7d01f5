/*
 * Caches the views of one exam list row for a RecyclerView adapter, found once when the holder is
 * built so that binding skips repeated findViewById calls. It also holds a nested RecyclerView and
 * its container for a list of recommendations.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.niangaomama.evaluation.R

class ExamAfeterVH(itemView: View): RecyclerView.ViewHolder(itemView){

    var title: TextView? = itemView.findViewById(R.id.exam_title_after)
    val answer  = itemView.findViewById<TextView>(R.id.exam_answer)
    val optionDesEmoji = itemView.findViewById<ImageView>(R.id.exam_option_emoji)
    val optionDes = itemView.findViewById<TextView>(R.id.exam_option_des)
    val questionDes = itemView.findViewById<TextView>(R.id.exam_question_des)
    val recommandRv: RecyclerView = itemView.findViewById(R.id.exam_recommand)

    var recommandContainer:LinearLayout? = itemView.findViewById(R.id.exam_recommand_container)
}
