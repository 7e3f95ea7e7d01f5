/*
 * Keeps a course record row's view binding, through which the adapter sets every field of the row
 * on each bind.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordItemBinding

class RecordListViewHolder(private val binding: EvaluationChildEducationCourseRecordItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun getBinding() = binding
}
