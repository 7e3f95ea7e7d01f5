/*
 * Holds the inflated lesson row binding so LessonListAdapter can reach its views directly.
 */
package app.callback8

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonItemBinding

class LessonViewHolder(val binding: EvaluationChildEducationVideoChooseLessonItemBinding) : RecyclerView.ViewHolder(binding.root)
