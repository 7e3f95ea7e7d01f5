package app.pay.cashier

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 其他渠道的 ViewHolder
 *
 */
class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view)
