/*
 * Keeps a video-row view binding so an adapter can reach that row's views.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeVideoBinding

internal class CourseEssenceVideoViewHolder(var binding: EvaluationCourseEssenceTypeVideoBinding) :
RecyclerView.ViewHolder(binding.root)
