/*
 * Holds the cashier's WeChat payment-channel row binding for RecyclerView.
 */
package app.pay.cashier

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.pay.databinding.PayCashierChannelWxBinding

class WxViewHolder(val binding: PayCashierChannelWxBinding) : RecyclerView.ViewHolder(binding.root)
