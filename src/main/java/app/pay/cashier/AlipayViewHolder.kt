package app.pay.cashier

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.pay.databinding.PayCashierChannelAlipayBinding

/**
 * 支付宝支付的 ViewHolder
 *
 */
class AlipayViewHolder(val binding: PayCashierChannelAlipayBinding) : RecyclerView.ViewHolder(binding.root)
