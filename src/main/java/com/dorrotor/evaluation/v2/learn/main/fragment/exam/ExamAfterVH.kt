/*
 * Holds the result-row binding, so ExamAdapter can fill its answer, feedback and recommendation
 * views.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamAfterBinding

class ExamAfterVH(val binding: EvaluationChildEducationItemExamAfterBinding): RecyclerView.ViewHolder(binding.root)
