/*
 * Keeps a step-title-row view binding so an adapter can set that row's views directly.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeStepTitleBinding

internal class CourseEssenceStepTitleViewHolder(var binding: EvaluationCourseCombinationTypeStepTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
