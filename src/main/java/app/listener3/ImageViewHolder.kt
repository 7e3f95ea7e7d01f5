/*
 * Holds the inflated item binding so the adapter reaches the cover and video icon views directly.
 */
package app.listener3

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordImageItemBinding

class ImageViewHolder(val binding: EvaluationChildEducationCourseRecordImageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
