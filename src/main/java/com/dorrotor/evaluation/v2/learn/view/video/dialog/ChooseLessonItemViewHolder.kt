package com.dorrotor.evaluation.v2.learn.view.video.dialog

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonItemBinding

/**
 * Holds the item binding; its root is the row's itemView.
 */
internal class ChooseLessonItemViewHolder(var binding: EvaluationChildEducationVideoChooseLessonItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
