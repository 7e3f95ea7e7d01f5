/*
 * Lists the payment channels of a cashier screen in a RecyclerView, with a divider row between
 * each pair of channels. setChannels fills the row list. getItemViewType maps each row's channel
 * string to 101, 102, 103 or DIVIDER_TYPE, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder sets the check state and the click handlers. The adapter holds the selection
 * (selectedChannel, selectedFqPosition) and the instalment data fqInfo, and setSelectedChannel and
 * setFqInfo rebind the whole list. Clicks only report to listener, so the shown selection changes
 * only when setSelectedChannel is called.
 */
package mall.dorrotor.com.pay.cashier.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pay.cashier.AlipayViewHolder
import app.pay.cashier.GenericViewHolder
import app.pay.cashier.HbViewHolder
import app.pay.cashier.PaymentChannelListener
import app.pay.cashier.WxViewHolder
import click.ThrottledClickListener
import com.dorrotor.base_lib.bean.PaymentChannelEnum
import com.dorrotor.base_lib.net.pay.res.PayChannelBean
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.pay.cashier.widget.HBFQView
import mall.dorrotor.com.pay.databinding.PayCashierChannelAlipayBinding
import mall.dorrotor.com.pay.databinding.PayCashierChannelHbBinding
import mall.dorrotor.com.pay.databinding.PayCashierChannelWxBinding

class PayCashierChannelAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    companion object {
        /**
         * Divider rows carry the string "DIVIDER_TYPE" rather than this number, so they reach this
         * type through the else branch, as does any unknown channel.
         */
        const val DIVIDER_TYPE = -10487
    }

    private val layoutInflater: LayoutInflater
    /**
     * Holds the real channels and the divider placeholders together, and adapter positions index
     * straight into it.
     */
    val channels = mutableListOf<PayChannelBean>()
    /**
     * Compared with each row's channel string to decide which check mark is shown.
     */
    var selectedChannel = PaymentChannelEnum.WX.channel
    var listener: PaymentChannelListener? = null
    /**
     * The instalment index restored in the Huabei row while that channel is selected.
     */
    private var selectedFqPosition = 0
    private var fqInfo: HBFQView.FqInfo ?= null

    /**
     * Forwards an instalment choice made inside the Huabei row to the listener.
     */
    private fun dispatchFqSelected(position: Int) {
        listener?.selectIndex(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFqInfo(fqInfo: HBFQView.FqInfo) {
        this.fqInfo = fqInfo

        // The full rebind lets the Huabei row pick up the new fqInfo on its next bind.
        notifyDataSetChanged()
    }

    constructor(context: Context) {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    // 101 = Alipay, 102 = Huabei instalments, 103 = WeChat, anything else is a divider
    override fun getItemViewType(position: Int): Int {
        val channel: PayChannelBean = channels[position]
        val channelName = channel.channel
        // A divider row's channel is "DIVIDER_TYPE", which matches none of the three enum
        // channels.
        val viewType = when {
            PaymentChannelEnum.Alipay.channel == channelName -> {
                101
            }
            PaymentChannelEnum.Hb_fq.channel == channelName -> {
                102
            }
            PaymentChannelEnum.WX.channel == channelName -> {
                103
            }
            else -> {
                DIVIDER_TYPE
            }
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            101 -> {
                val alipayHolder = holder as AlipayViewHolder
                val paychannelBean = channels[position]
                // The check mark is set only when this row's channel equals selectedChannel.
                alipayHolder.binding.ivCheckAliPay.isSelected = selectedChannel == paychannelBean.channel

                // A new listener replaces the old one on every bind, so a recycled holder never
                // keeps a stale click action.
                holder.itemView.setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(v: View?) {
                        listener?.selectChannel(PaymentChannelEnum.Alipay)
                    }
                })

            }

            102 -> {
                val hbViewHolder = holder as HbViewHolder

                // fqInfo is still null here if setFqInfo has not been called yet.
                hbViewHolder.binding.root.setData(fqInfo)
                val paychannelBean = channels[position]
                // The selected Huabei row is expanded and its instalment choice restored, while an
                // unselected one has its choice cleared.
                if (selectedChannel == paychannelBean.channel) {
                    hbViewHolder.binding.root.setExpand(true)
                    hbViewHolder.binding.root.selectFq(selectedFqPosition)
                } else {
                    hbViewHolder.binding.root.clearSelection()
                }
                hbViewHolder.binding.root.setListener { position ->
                    dispatchFqSelected(position)
                }

                // Tapping the Huabei row only toggles its expansion and does not call
                // selectChannel.
                holder.itemView.setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(v: View?) {
                       hbViewHolder.binding.root.toggleExpand()
                    }
                })

            }

            103 -> {
                val wxViewHolder = holder as WxViewHolder
                val payChannelBean = channels[position]
                wxViewHolder.binding.ivCheckWxPay.isSelected = selectedChannel == payChannelBean.channel

                holder.itemView.setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(v: View?) {
                        listener?.selectChannel(PaymentChannelEnum.WX)
                    }
                })

            }

            else -> {}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            101 -> {
                val binding =
                    PayCashierChannelAlipayBinding.inflate(layoutInflater, parent, false)
                return AlipayViewHolder(binding)
            }

            102 -> {
                val binding =
                    PayCashierChannelHbBinding.inflate(layoutInflater, parent, false)
                return HbViewHolder(binding)
            }

            103 -> {
                val binding =
                    PayCashierChannelWxBinding.inflate(layoutInflater, parent, false)
                return WxViewHolder(binding)
            }

            else -> {
                // Covers DIVIDER_TYPE and every other type outside 101 to 103.
                val view = layoutInflater.inflate(R.layout.pay_cashier_channel_divider, parent, false)
                return GenericViewHolder(view)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChannels(channels: ArrayList<PayChannelBean>) {
        // Rows are appended to the existing list, never replaced, and an empty list leaves
        // everything unchanged with no refresh.
        if (channels.isNotEmpty()) {
            // Example: channels A, B, C become the rows A, divider, B, divider, C, because no
            // divider follows the last index.
            channels.forEachIndexed { index, i ->
                this.channels.add(i)
                // a divider row goes between two channels
                if (index != channels.lastIndex) {
                    this.channels.add(
                        PayChannelBean().apply {
                            channel = "DIVIDER_TYPE"
                        }
                    )
                }
            }

            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedChannel(channel: String?, position: Int) {
        // A null or blank channel is ignored, and then position is ignored too.
        channel?.let {
            if (it.isNotBlank()) {
                this.selectedChannel = channel
                this.selectedFqPosition = position
                notifyDataSetChanged()
            }

        }
    }

}
