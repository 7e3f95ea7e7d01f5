/*
 * Holds the inflated recommendation card binding so the adapter can reach its views directly.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamRecommendBinding

class ExamRecommendVH(val binding: EvaluationChildEducationItemExamRecommendBinding) : RecyclerView.ViewHolder(binding.root)
