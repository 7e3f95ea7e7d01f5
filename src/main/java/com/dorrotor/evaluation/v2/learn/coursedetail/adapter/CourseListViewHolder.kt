/*
 * Holds the generated view binding for one course list row so the adapter can reach its views
 * directly.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseDetailCourseListItemBinding

class CourseListViewHolder(val binding: EvaluationChildEducationCourseDetailCourseListItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
