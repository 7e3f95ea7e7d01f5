/*
 * Wraps a plain item view as a RecyclerView holder, with no fields or binding logic of its own.
 */
package mall.dorrotor.com.pay.result2.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MemberCouponEndHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
