/*
 * RecyclerView holder exposing the combination mix content binding; its root becomes the item
 * view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationMixContentBinding

class EvaluationCombinationMixViewHolder(
    val binding: EvaluationCourseCombinationMixContentBinding
) : RecyclerView.ViewHolder(binding.root){

}
