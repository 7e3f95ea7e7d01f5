/*
 * Holds the cashier's HB payment-channel row binding for RecyclerView.
 */
package app.pay.cashier

import androidx.recyclerview.widget.RecyclerView
import mall.dorrotor.com.pay.databinding.PayCashierChannelHbBinding

class HbViewHolder(val binding: PayCashierChannelHbBinding) : RecyclerView.ViewHolder(binding.root)
