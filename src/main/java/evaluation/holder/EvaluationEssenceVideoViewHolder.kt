/*
 * RecyclerView holder exposing the essence video binding; its root becomes the item view.
 */
package evaluation.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeVideoBinding

class EvaluationEssenceVideoViewHolder(
    val binding: EvaluationCourseEssenceTypeVideoBinding
) : RecyclerView.ViewHolder(binding.root) {


}
