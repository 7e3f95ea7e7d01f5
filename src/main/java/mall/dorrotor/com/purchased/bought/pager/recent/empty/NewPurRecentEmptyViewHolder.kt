package mall.dorrotor.com.purchased.bought.pager.recent.empty

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 最近学过 空状态ViewHolder
 */
class NewPurRecentEmptyViewHolder (view: View) : RecyclerView.ViewHolder(view)
