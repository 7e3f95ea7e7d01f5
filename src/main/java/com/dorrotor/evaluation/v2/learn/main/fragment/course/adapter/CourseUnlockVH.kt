/*
 * Holds the row binding for CourseUnlockAdapter, so onBindViewHolder reaches the cover, title,
 * tag, progress and status views directly.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekUnlockBinding

class CourseUnlockVH(binding: EvaluationChildEducationItemWeekUnlockBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    var binding: EvaluationChildEducationItemWeekUnlockBinding = binding
}
