/*
 * Holds the image-item binding so NineImageAdapter can reach the cover and video icon views of
 * each cell.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordImageItemBinding

internal class NineImageViewHolder(var binding: EvaluationChildEducationCourseRecordImageItemBinding) : RecyclerView.ViewHolder(binding.root){

}
