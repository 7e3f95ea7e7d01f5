/*
 * Holds the generated binding for one locked-course row, so the adapter sets its views directly.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekLockBinding

class CourseLockVH(var binding: EvaluationChildEducationItemWeekLockBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
