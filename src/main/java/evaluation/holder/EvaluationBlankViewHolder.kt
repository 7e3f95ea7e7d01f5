/*
 * Empty RecyclerView holder that only wraps the given item view.
 */
package evaluation.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EvaluationBlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


}
