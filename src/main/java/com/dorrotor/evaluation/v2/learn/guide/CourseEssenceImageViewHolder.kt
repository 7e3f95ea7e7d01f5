/*
 * Keeps an image-row view binding so an adapter can set that row's views.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeImageBinding

internal class CourseEssenceImageViewHolder(var binding: EvaluationCourseEssenceTypeImageBinding) :
    RecyclerView.ViewHolder(binding.root)
