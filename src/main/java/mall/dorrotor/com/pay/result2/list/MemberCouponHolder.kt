package mall.dorrotor.com.pay.result2.list

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayMemberBinding

/**
 * The member (black card) offer row of the payment result page.
 */
class MemberCouponHolder(val binding: PayRecyclerItemPayMemberBinding) : RecyclerView.ViewHolder(binding.root)
