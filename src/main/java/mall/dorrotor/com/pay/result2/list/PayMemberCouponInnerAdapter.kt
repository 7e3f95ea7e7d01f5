/*
 * Lays out the coupons horizontally inside the member card, with one extra end item after the last
 * coupon. Each coupon row shows its formatted value and limit text. The end item runs the click
 * action given by setClickAction, so the outer adapter decides where a tap on it leads.
 */
package mall.dorrotor.com.pay.result2.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.member.CouponItem
import com.dorrotor.base_lib.utils.AmountFormatter
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayCouponBinding

/**
 * The list passed in is only read and is never changed.
 */
class PayMemberCouponInnerAdapter(private val context: Context, private val saveAmountNodeCouponList: List<CouponItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeCoupon = 0
    private val viewTypeEnd = 1
    private val layoutInflater = LayoutInflater.from(context)

    private var clickAction: (() -> Unit)? = null

    public override fun getItemCount(): Int {
        // One slot past the list is kept for the end item: 3 coupons give 4 items, and an empty
        // list gives 1.
        return saveAmountNodeCouponList.size + 1
    }

    public override fun getItemViewType(position: Int): Int {
        // Only the position equal to the list size is the end item, so coupon positions index the
        // list directly.
        return if (position == saveAmountNodeCouponList.size) viewTypeEnd else viewTypeCoupon
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeCoupon) {
            val binding = PayRecyclerItemPayCouponBinding.inflate(
                layoutInflater, parent, false)
            return MemberCouponInnerHolder(binding)
        }

        // The end item uses a plain layout inflated without a binding.
        val itemView = layoutInflater.inflate(R.layout.pay_recycler_item_pay_coupon_end, parent, false)
        return MemberCouponEndHolder(itemView)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeCoupon) {
            val couponHolder = holder as MemberCouponInnerHolder
            val couponItem = saveAmountNodeCouponList[position]

            couponHolder.binding.discountText.text = AmountFormatter.toPlainAmount(couponItem.value)
            // The full-width yen sign is swapped for the standard yen sign before display.
            couponHolder.binding.limitDescText.text = couponItem.orderLimitDesc.replace("￥", "¥")
        } else {
            val couponHolder = holder as MemberCouponEndHolder
            // The listener is set again on each bind, so a recycled end view always calls the
            // current action.
            holder.itemView.setOnClickListener {
                handleEndClick(it)
            }
        }
    }

    /**
     * The action should be set before the end item can be tapped; without it a tap is only
     * tracked.
     */
    fun setClickAction(action: () -> Unit) {
        clickAction = action
    }

    /**
     * The annotation and the helper call let the Sensors Data auto-track SDK record this click.
     */
    @SensorsDataInstrumented
    private fun handleEndClick(view: View) {
        clickAction?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
