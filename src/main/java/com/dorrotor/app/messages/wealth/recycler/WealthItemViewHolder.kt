/*
 * Shows one wealth-message row and handles taps on it. bind stores the bean and fills in the time,
 * title, icon, unread dot and content from messageType and isRead. The click listener is set once
 * in init and reads whichever bean was bound last, so it follows the holder as the holder is
 * recycled. A tap opens a destination chosen by messageType. If the message is not yet read, the
 * tap also reports its id, type and adapter position through the ChangeListener.
 */
package com.dorrotor.app.messages.wealth.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback7.ChangeListener
import app.config.ApiUrls
import click.ThrottledClickListener
import com.dorrotor.app.messages.databinding.MessagesActivityWealthItemBinding
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.R

class WealthItemViewHolder constructor(
    val binding: MessagesActivityWealthItemBinding,
    private val clickListener: ChangeListener,
) : RecyclerView.ViewHolder(
    binding.getRoot()
) {
    /**
     * This is null until the first bind. Because the handler uses safe calls, a tap before bind
     * opens nothing but still calls onChanged with false, a null id and a null type.
     */
    private var bean: AssetMessageListRes.DataBean? = null

    init {
        itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // Types 1 and 2 open web routes built from ApiUrls.baseUrl() plus a path, and
                // types 3 and 4 both open the wallet. Any other value opens nothing but still goes
                // on to the unread check.
                when (bean?.messageType) {
                    1 -> {
                        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "coupons-list")
                            .navigation(itemView.getContext())
                    }
                    2 -> {
                        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "integral/record")
                            .navigation(itemView.getContext())
                    }
                    3, 4 -> {
                        PersonRouter.myWalletRoute().navigation(itemView.getContext())
                    }
                }
                // Only unread rows report, so the first argument passed below is always false. Any
                // isRead other than 1 counts as unread, including null.
                if (bean?.isRead != 1) {
                    // Any exception the listener throws is printed and swallowed, so the tap does
                    // not propagate it.
                    try {
                        clickListener.onChanged(
                            bean?.isRead == 1,
                            bean?.id,
                            bean?.messageType,
                            bindingAdapterPosition
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun bind(data: AssetMessageListRes.DataBean) {
        this.bean = data
        binding.messagesActivityWealthItemTime.text = DateTimeUtils.formatRelativeTime(data.createTime)
        // Types 3 and 4 share the same icon and differ only in their title text.
        when (data.messageType) {
            1 -> {
                binding.messagesActivityWealthItemName.text = "优惠券过期提醒"
                binding.messagesActivityWealthItemIcon.setBackgroundResource(R.drawable.messages_activity_wealth_item_youhuiquan)
            }
            2 -> {
                binding.messagesActivityWealthItemName.text = "积分兑换通知"
                binding.messagesActivityWealthItemIcon.setBackgroundResource(R.drawable.messages_activity_wealth_item_jifen)
            }
            3 -> {
                binding.messagesActivityWealthItemName.text = "账户收入提醒"
                binding.messagesActivityWealthItemIcon.setBackgroundResource(R.drawable.messages_activity_wealth_item_zicang)
            }
            4 -> {
                binding.messagesActivityWealthItemName.text = "账户支出提醒"
                binding.messagesActivityWealthItemIcon.setBackgroundResource(R.drawable.messages_activity_wealth_item_zicang)
            }
            else -> {
                binding.messagesActivityWealthItemName.text = ""
                binding.messagesActivityWealthItemIcon.background = null
            }
        }
        // INVISIBLE keeps the dot's space in the layout. Any isRead other than 1, including 0,
        // shows the dot.
        if (data.isRead == 1) binding.messagesActivityWealthItemIconPoint.visibility =
            View.INVISIBLE else binding.messagesActivityWealthItemIconPoint.visibility =
            View.VISIBLE
        binding.messagesActivityWealthItemContent.text = data.content
    }
}
