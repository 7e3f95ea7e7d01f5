/*
 * RecyclerView holder exposing the combination step title binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeStepTitleBinding

class EvaluationCombinationStepTitleViewHolder(
    val binding: EvaluationCourseCombinationTypeStepTitleBinding
) : RecyclerView.ViewHolder(binding.root){


}
