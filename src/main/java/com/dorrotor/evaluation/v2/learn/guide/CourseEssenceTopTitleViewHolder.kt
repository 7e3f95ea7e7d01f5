/*
 * Keeps a week-title-row view binding so an adapter can set that row's views directly.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekTitleBinding

internal class CourseEssenceTopTitleViewHolder(var binding: EvaluationChildEducationItemWeekTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
