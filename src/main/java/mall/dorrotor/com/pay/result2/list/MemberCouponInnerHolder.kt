/*
 * Wraps a PayRecyclerItemPayCouponBinding as a RecyclerView holder, using its root as the item
 * view and keeping the binding for later binds.
 */
package mall.dorrotor.com.pay.result2.list

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayCouponBinding

class MemberCouponInnerHolder(bind: PayRecyclerItemPayCouponBinding) : RecyclerView.ViewHolder(bind.root) {

    var binding: PayRecyclerItemPayCouponBinding

    init {
        binding = bind
    }
}
