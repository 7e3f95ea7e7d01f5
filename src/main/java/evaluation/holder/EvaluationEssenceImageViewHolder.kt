/*
 * RecyclerView holder exposing the essence image binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeImageBinding

class EvaluationEssenceImageViewHolder(
    val binding: EvaluationCourseEssenceTypeImageBinding
) : RecyclerView.ViewHolder(binding.root) {


}
