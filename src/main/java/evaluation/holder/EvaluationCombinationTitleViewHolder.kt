/*
 * RecyclerView holder exposing the combination title binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeTitleBinding

class EvaluationCombinationTitleViewHolder(
    val binding: EvaluationCourseCombinationTypeTitleBinding
) : RecyclerView.ViewHolder(binding.root){

}
