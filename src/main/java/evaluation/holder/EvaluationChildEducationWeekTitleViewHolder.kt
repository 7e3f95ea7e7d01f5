/*
 * RecyclerView holder exposing the week title item binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekTitleBinding

class EvaluationChildEducationWeekTitleViewHolder(
    val binding: EvaluationChildEducationItemWeekTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

}
