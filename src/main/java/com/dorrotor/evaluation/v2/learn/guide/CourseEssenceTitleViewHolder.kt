/*
 * Keeps a title-row view binding so an adapter can reach that row's views.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeTitleBinding

internal class CourseEssenceTitleViewHolder(var binding: EvaluationCourseCombinationTypeTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
