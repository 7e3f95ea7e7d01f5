/*
 * RecyclerView holder exposing the combination content binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeContentBinding

class EvaluationCombinationViewHolder(
    val binding: EvaluationCourseCombinationTypeContentBinding
) : RecyclerView.ViewHolder(binding.root) {


}
