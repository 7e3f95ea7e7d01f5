/*
 * Wraps a given view for RecyclerView, adding no fields or binding logic.
 */
package mall.dorrotor.com.pay.cashier.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChannelDividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
