/*
 * Keeps a mixed-content-row view binding so an adapter can reach that row's views directly.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationMixContentBinding

internal class CourseEssenceMixViewHolder(var binding: EvaluationCourseCombinationMixContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
