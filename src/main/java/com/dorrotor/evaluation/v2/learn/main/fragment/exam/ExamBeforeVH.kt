/*
 * Holds the question-row binding, so ExamAdapter can fill the title, cover and both option views.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamBeforeBinding

class ExamBeforeVH(val binding: EvaluationChildEducationItemExamBeforeBinding) : RecyclerView.ViewHolder(binding.root)
