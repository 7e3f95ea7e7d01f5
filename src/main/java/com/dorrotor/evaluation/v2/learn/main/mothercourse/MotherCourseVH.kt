/*
 * Keeps the mother-course card binding so MotherAdapter can set its views without lookups.
 */
package com.dorrotor.evaluation.v2.learn.main.mothercourse

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemMotherCourseBinding

class MotherCourseVH(val binding: EvaluationChildEducationItemMotherCourseBinding) : RecyclerView.ViewHolder(binding.root)
