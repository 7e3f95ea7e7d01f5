/*
 * Renders the single card of the "my orders" area: coupon count, account balance, four
 * order-status entries plus an all-orders entry, and an optional group-buy card with a live
 * countdown. The fields tradeNum, groupBuyTrade, couponCount and balance are read on every bind,
 * so a rebind is what shows new values. Each tappable view gets a lambda that tracks, routes
 * through GuestNavigator and calls onViewDisplayed, plus an exposeComponent call with the same
 * index. The countdown runs on a java.util.Timer whose ticks post back to the view, and it is
 * stopped on scroll stop, on leaving the visible range, or when no valid group buy exists.
 */
package com.ralvavan.niangaomama.synetro.component.myorder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorrotor.base_lib.bean.MicroMyOrderBean
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.synetro.MicroConvertExBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeRes
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.TextHighlightSpan
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMyorderBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import app.config.ApiUrls
import app.exposure2.Tracker
import app.guest.GuestNavigator
import app.garrorex.ImageLoadUtils
import timer.NamedTimer
import common.ui.DualSizeSpan
import java.util.Timer
import java.util.TimerTask

class MicroMyOrderAdapter(
    context: Context,
    data: MicroMyOrderBean,
) : BaseMicroAdapter<MicroMyOrderBean, MicroMyOrderVH>(context, data) {

    /**
     * Order counts for the four status entries; bind replaces null with a default MyTradeNumRes so
     * the entries are always populated.
     */
    var tradeNum: MyTradeNumRes? = null

    // 拼团订单
    var groupBuyTrade: OngoingGroupBuyV2TradeRes? = null

    // 优惠券
    var couponCount = 0

    // 我的余额
    var balance = 0L
    /**
     * At most one timer is kept; each bind cancels the previous one before creating a new one.
     */
    private var countdownTimer: Timer? = null

    /**
     * Null until the first onScrolled2 call, then tracks whether the card was last seen inside the
     * layout helper's range.
     */
    private var inRange: Boolean? = null

    init {
        // Only logged-in users get a subscription; when it stays null, the refresh call in
        // updateCountdownText does nothing.
        if (UserPrefs.isLogin()) {
            subscription = MicroMyOrderExecutor(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMyOrderVH {
        val binding = LibraryMicroLayoutMyorderBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return MicroMyOrderVH(binding)
    }

    override fun onBindViewHolder(holder: MicroMyOrderVH, position: Int) {
        holder.itemView.visibility = View.VISIBLE

        if (tradeNum == null) {
            tradeNum = MyTradeNumRes()
        }

        // 优惠券数量
        holder.binding.tvCouponCount.text =
            buildStyledText("优惠券", couponCount.toString(), "张")

        // 我的余额
        val moneyFormat = AmountFormatter.safeFormatAmountWithCommas(balance)
        // Splits the formatted amount at the decimal point; for "1,234.50" left is "1,234" and
        // right is ".50". No point, or a point at index 0, falls back to buildStyledText.
        val parts = moneyFormat.indexOf('.')
        if (parts > 0) {
            val left = moneyFormat.substring(0, parts)
            val right = moneyFormat.substring(parts)

            val text = "我的账户${left}${right}元"
            val span = SpannableString(text)

            // Span starts at 4, the length of "我的账户", and for "1,234.50" ends at 4+5+3=12,
            // covering the amount but not "元"; DualSizeSpan also receives the integer part's
            // length.
            span.setSpan(
                DualSizeSpan(
                    context?.resources?.displayMetrics?.density ?: 1f,
                    left.length
                ),
                4,
                4 + left.length + right.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.tvAccountAmount.text = span
        } else {
            // 如果不包含小数点，使用原来的方法
            holder.binding.tvAccountAmount.text = buildStyledText("我的账户", moneyFormat, "元")
        }

        // 优惠券
        val couponUrl = ApiUrls.couponsListUrl(false)
        RxHelper.d(
            {
                // 处理点击事件
                Tracker.MinePageTracker.trackMinePageClick("优惠券")
                GuestNavigator.route(
                    guestType = 3,
                    passRunnable = {
                        H5LinkSkipper.getInstance().dispatchUrl(couponUrl)
                    },
                    keepCallbacks = true,
                    failRunnable = null
                )
                // Indexes pair clicks with exposures: 0 coupon, 1 account, 2 to 6 order entries, 7
                // invite, 8 group-buy order.
                onViewDisplayed(0, holder.binding.tvCouponCount)
            }, holder.binding.tvCouponCount
        )
        val couponBean = MicroConvertExBean()
        couponBean.title = "优惠券"
        couponBean.buildUrl = couponUrl
        exposeComponent(0, couponBean, holder.binding.tvCouponCount)

        // 账户
        RxHelper.d(
            {
                Tracker.MinePageTracker.trackMinePageClick("账户")

                GuestNavigator.route(
                    guestType = 3,
                    passRunnable = {
                        PersonRouter.myWalletRoute().navigation()
                    },
                    keepCallbacks = true,
                    failRunnable = null
                )
                onViewDisplayed(1, holder.binding.tvAccountAmount)
            }, holder.binding.tvAccountAmount
        )
        val couponBean2 = MicroConvertExBean()
        couponBean2.title = "账户"
        // The account entry has no page URL of its own, so its exposure bean carries the base URL.
        couponBean2.buildUrl = ApiUrls.baseUrl()
        exposeComponent(1, couponBean2, holder.binding.tvAccountAmount)

        tradeNum?.let {
            bindItem(
                holder.binding.viewOrderWaitPay,
                R.drawable.library_micro_icon_wait_pay,
                tabTitles[1],
                it.waitingPaymentNum
            )
            bindItem(
                holder.binding.viewOrderWaitSend,
                R.drawable.library_micro_icon_wait_send,
                tabTitles[2],
                it.waitingSentGoodsNum
            )
            bindItem(
                holder.binding.viewOrderWaitSign,
                R.drawable.library_micro_icon_wait_sign,
                tabTitles[3],
                it.waitingSignedNum
            )
            bindItem(
                holder.binding.viewOrderWaitRate,
                R.drawable.library_micro_icon_wait_rate,
                tabTitles[4],
                it.waitingRateNum
            )

            // The all-orders entry shows no count, so its number is fixed at 0.
            bindItem(
                holder.binding.viewAllOrder,
                R.drawable.library_micro_icon_all_order,
                tabTitles[0],
                0
            )
        }

        // Exposure index equals tabCode for the four status entries; all-orders uses index 6 but
        // tabCode 1.
        setupOrderItem(holder.binding.viewOrderWaitPay, 2, 2, tabTitles[1])
        setupOrderItem(holder.binding.viewOrderWaitSend, 3, 3, tabTitles[2])
        setupOrderItem(holder.binding.viewOrderWaitSign, 4, 4, tabTitles[3])
        setupOrderItem(holder.binding.viewOrderWaitRate, 5, 5, tabTitles[4])
        setupOrderItem(holder.binding.viewAllOrder, 6, 1, tabTitles[0])

        // "全部订单"阴影位置，需要等待布局完成
        holder.binding.ivAllOrderShadow.post {
            // 仅在布局完成后执行，以确保所有视图的尺寸和位置都已经确定
            val targetRightReference = holder.binding.viewAllOrder
            val container = holder.binding.ivAllOrderShadow.parent as? View

            if (container != null) {
                // 重新计算与容器右边缘的距离
                // container.width：父容器的完整宽度
                // targetRightReference.left："全部订单"左边缘到父容器左边界的距离
                val newRightMargin = container.width - targetRightReference.left

                val layoutParams =
                    holder.binding.ivAllOrderShadow.layoutParams as? FrameLayout.LayoutParams

                if (layoutParams != null) {
                    // 只有当计算出的边距与当前边距不同时才更新，以避免不必要的布局刷新
                    if (layoutParams.rightMargin != newRightMargin) {
                        layoutParams.rightMargin = newRightMargin
                        holder.binding.ivAllOrderShadow.layoutParams = layoutParams
                    }
                }
            }
        }

        // 拼团订单
        if (groupBuyTrade != null && groupBuyTrade!!.isValid) {
            holder.binding.rlGroupBuyV2.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(holder.binding.ivImage, groupBuyTrade?.image)
            holder.binding.tvTitle.text = TextViewUtils.nullToEmpty(groupBuyTrade?.title)
            holder.binding.tvPayment.text = "¥%s".format(groupBuyTrade?.paymentStr)
            updateCountdownText(holder.binding.tvCountdown)

            // Non-null here because groupBuyTrade was checked above; the id becomes the empty
            // string when groupDetailId is null.
            val invitedUrl = groupBuyTrade?.let { ApiUrls.pintuanNewUrl(it.groupDetailId) }
            RxHelper.d({
                H5LinkSkipper.getInstance().dispatchUrl(invitedUrl)
                onViewDisplayed(7, holder.binding.tvInvite)
            }, holder.binding.tvInvite)
            val inviteBean = MicroConvertExBean()
            inviteBean.title = "立即邀请"
            inviteBean.buildUrl = invitedUrl
            inviteBean.id = groupBuyTrade?.groupDetailId?.toString() ?: ""
            exposeComponent(7, inviteBean, holder.binding.tvInvite)

            val orderUrl = groupBuyTrade?.let { ApiUrls.tradeDetailUrl(it.tradeId) }
            RxHelper.d({
                H5LinkSkipper.getInstance().dispatchUrl(orderUrl)
                onViewDisplayed(8, holder.binding.rlGroupBuyV2)
            }, holder.binding.rlGroupBuyV2)
            val orderBean = MicroConvertExBean()
            orderBean.title = "订单详情"
            orderBean.buildUrl = orderUrl
            orderBean.id = groupBuyTrade?.groupDetailId?.toString() ?: ""
            exposeComponent(8, orderBean, holder.binding.rlGroupBuyV2)

            // A cancelled Timer cannot be rescheduled, so a fresh one is created; delay 0 gives an
            // immediate first tick, then one every 1000 ms.
            countdownTimer?.cancel()
            countdownTimer =
                NamedTimer("\u200bcom.ralvavan.niangaomama.synetro.component.myorder.MicroMyOrderAdapter")
            countdownTimer?.schedule(CountdownTask(holder, this), 0, 1000)
        } else {
            holder.binding.rlGroupBuyV2.visibility = View.GONE
            // Hiding the card also stops any countdown left from an earlier bind.
            cancelCountdown()
        }
    }

    override fun getItemCount(): Int {
        // The whole component is one view holder.
        return 1
    }

    /**
     * 设置订单项
     */
    private fun setupOrderItem(
        item: MicroOrderItemView,
        index: Int,
        tabCode: Int,
        title: String,
    ) {
        val itemOrderUrl = buildOrderListUrl(tabCode)
        RxHelper.d(
            {
                // 处理点击事件
                Tracker.MinePageTracker.trackMinePageClick("我的订单")

                GuestNavigator.route(
                    guestType = 3,
                    passRunnable = {
                        H5LinkSkipper.getInstance().dispatchUrl(buildOrderListUrl(tabCode))
                    },
                    keepCallbacks = true,
                    failRunnable = null
                )
                onViewDisplayed(index, item)
            }, item
        )
        val bean = MicroConvertExBean()
        bean.title = title
        bean.buildUrl = itemOrderUrl
        exposeComponent(index, bean, item)
    }

    /**
     * Pushes number, title and icon into one order entry; it does not attach any click handling.
     */
    private fun bindItem(
        view: MicroOrderItemView,
        @DrawableRes iconRes: Int,
        text: String,
        number: Int,
    ) {
        view.setNumber(number)
        view.setText(text)
        view.setIcon(iconRes)
    }

    /**
     * For "优惠券", "5", "张" the text is "优惠券5张" and the highlight covers [3, 4), only the middle
     * part.
     */
    fun buildStyledText(
        leadingText: String,
        boldText: String,
        trailingText: String,
    ): SpannableString {
        val fullText = "$leadingText$boldText$trailingText"
        val spannable = SpannableString(fullText)

        // leadingText 部分：默认样式
        val boldStart = leadingText.length
        val boldEnd = boldStart + boldText.length

        // 中间部分设置高亮样式
        spannable.setSpan(
            TextHighlightSpan(context?.resources?.displayMetrics?.density ?: 1f),
            boldStart,
            boldEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // trailingText 默认样式，无需处理
        return spannable
    }

    /**
     * For tabCode 3 this gives the base URL followed by "trade/list?tabCode=3".
     */
    fun buildOrderListUrl(tabCode: Int): String {
        return "${ApiUrls.baseUrl()}trade/list?tabCode=$tabCode"
    }

    /**
     * run() executes on the timer's background thread, so the text update is posted to the view's
     * UI thread instead of being applied directly.
     */
    private class CountdownTask(
        private val holder: MicroMyOrderVH,
        private val adapter: MicroMyOrderAdapter,
    ) : TimerTask() {
        override fun run() {
            holder.binding.tvCountdown.post {
                adapter.updateCountdownText(holder.binding.tvCountdown)
            }
        }
    }

    /**
     * Nulling the field lets the next bind create a new timer.
     */
    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Stops the countdown whenever scrolling stops.
     */
    override fun onScrollStopped() {
        super.onScrollStopped()
        cancelCountdown()
    }

    override fun onScrolled2(
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled2(dx, dy)

        // 组件离开可见范围时停止倒计时，重新进入时刷新
        val helper = layoutHelper ?: return
        val range = helper.range
        val lower = range.lower
        val upper = range.upper
        // In range when dy is at least range.lower and dx is at most range.upper; with range [0,
        // 10], dy 5 and dx 0 gives true.
        val currentInRange = dy >= lower && upper >= dx
        val prevInRange = inRange
        // First call only records the state, cancelling if out of range, without triggering a
        // rebind.
        if (prevInRange == null) {
            inRange = currentInRange
            if (!currentInRange) {
                cancelCountdown()
            }
            return
        }

        if (prevInRange != currentInRange) {
            inRange = currentInRange
            if (!currentInRange) {
                cancelCountdown()
            } else {
                // Re-entering the range rebinds item 0, which redraws the text and restarts the
                // timer if the group buy is still valid.
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Text is written only for a valid group buy, but the refresh check runs whenever
     * groupBuyTrade is non-null, so exec is called on every tick while needRefresh() stays true.
     */
    private fun updateCountdownText(tvCountdown: TextView) {
        groupBuyTrade?.let {
            if (it.isValid) {
                tvCountdown.text = TextViewUtils.nullToEmpty(it.leaveTimeStr)
            }

            if (it.needRefresh()) {
                subscription?.exec()
            }
        }
    }

    /**
     * Index 0 is all orders and indexes 1 to 4 are the status titles, matching the order used in
     * bindItem and setupOrderItem.
     */
    companion object {

        // Tab标题
        val tabTitles: Array<String> =
            arrayOf("全部订单", "待付款", "待发货", "已发货", "待评价")
    }
}
