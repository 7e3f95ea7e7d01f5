package com.dorrotor.evaluation.v2.learn.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeDilaogItemAgeBinding

/**
 * 描述 ︰ 01_早教 课程年龄段的VH
 */
class AgeVH(var binding: EvaluationChildEducationHomeDilaogItemAgeBinding) : RecyclerView.ViewHolder(binding.root)
