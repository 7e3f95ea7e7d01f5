/*
 * A plain holder for the static bottom divider row, keeping no view references.
 */
package mall.dorrotor.com.purchased.bought.pager.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NewPurPagerBottomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
