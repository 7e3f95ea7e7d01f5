/*
 * Shows a member coupon card on the payment result page: when payment succeeded it shows either a
 * coupon list or a period savings amount, and reports view and click events to the tracker.
 * setData stores the coupon data and the payment object, and getItemCount reads both to decide
 * whether the single card exists. onBindViewHolder picks one branch, fills its views, then wires
 * clicks with initListen. The view event and every click event share the ad id from getPopupAdId,
 * so their labels stay consistent.
 */
package mall.dorrotor.com.pay.result2.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiUrls
import app.exposure2.Tracker
import com.alibaba.android.arouter.utils.TextUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.bean.PayPageTransferVO
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberCoupon
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.RouteNavigator
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayMemberBinding

/**
 * Plugged into a vlayout DelegateAdapter as a linear section holding zero or one item.
 */
class PayMemberCouponAdapter(val context: Context) : DelegateAdapter.Adapter<MemberCouponHolder>() {

    /**
     * Null until setData runs; the item count stays 0 while it is null.
     */
    private var memberCoupon: MemberCoupon? = null
    private var paymentBean: PayPageTransferVO? = null

    /**
     * A full refresh is used because the item count can move between 0 and 1 when new data
     * arrives.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(memberCouponData: MemberCoupon, paymentBean: PayPageTransferVO) {
        this.memberCoupon = memberCouponData
        this.paymentBean = paymentBean
        notifyDataSetChanged()
    }

    public override fun getItemCount(): Int {
        // A failed or missing payment hides the card whatever the coupon data holds.
        if (null == paymentBean || !paymentBean!!.isPaySuccess) {
            return 0
        }
        // One row is shown if either content branch has data: for example, a successful payment
        // with no coupon list but a save period still gives 1, while neither gives 0.
        return if (null == memberCoupon || !memberCoupon!!.hasCouponList() && !memberCoupon!!.hasSavePeriod()) {
            0
        } else 1
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCouponHolder {
        val binding = PayRecyclerItemPayMemberBinding.inflate(LayoutInflater.from(context), parent, false)
        return MemberCouponHolder(binding)
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    public override fun onBindViewHolder(holder: MemberCouponHolder, position: Int) {
        // The field is copied to a local so the null check holds for the whole bind.
        val memberCouponTmp = memberCoupon
        if (null != memberCouponTmp) {
            val hasCouponList = memberCouponTmp.hasCouponList()
            // The coupon list wins over the period layout, so exactly one of the two is visible.
            setViewVisible(holder.binding.blackcardVipPeriodDiscountLayout, !hasCouponList)
            setViewVisible(holder.binding.couponLayout, hasCouponList)
            var selectActiveIndex = 0
            if (hasCouponList) {
                bindCoupon(holder, memberCouponTmp)
                // The coupon branch passes 1 and the period branch passes 0 to the savings bill
                // URL built in initListen.
                selectActiveIndex = 1
            } else {
                bindSavePeriod(holder, memberCouponTmp)
            }
            // Listeners are bound again on every bind, so each one captures the current coupon and
            // index.
            initListen(holder, memberCouponTmp, selectActiveIndex)
            //埋点
            Tracker.CommonTracker.trackPopupViewBuilder(
                CommonPopupViewBean.Builder()
                    .adId(getPopupAdId())
                    .popupPosition("支付结果页")
                    .popupType("黑卡省钱账单banner")
                    .groupId(getGroupIds())
            )
        }
    }

    /**
     * One navigation block is shared by both clickable areas: it opens the savings bill web page
     * and tracks the click.
     */
    private fun initListen(holder: MemberCouponHolder, memberCoupon: MemberCoupon, selectActiveIndex: Int) {
        val block: Function0<Unit> = {
            val saveBillUrl = ApiUrls.vipSaveAmountByActiveUrl(selectActiveIndex)
            val routeBuilder = PostcardRouter.buildEncodedWebRoute(saveBillUrl)
            routeBuilder.navigation(context)

            trackPopupClick("省钱账单", saveBillUrl)
        }

        RxHelper.bindClick({
            block.invoke()
        }, holder.binding.blackcardVipPeriodDiscountLayout)

        // The bill area opens the savings bill only when showBill is true; otherwise it goes to
        // the main home and tracks the other label, which matches the text set in bindCoupon.
        RxHelper.bindClick({
            if (memberCoupon.showBill()) {
                block.invoke()
            } else {
                val routeBuilder = RouteNavigator.buildDefaultMainHome()
                routeBuilder.navigation(context)

                trackPopupClick("继续省钱", "app_index")
            }
        }, holder.binding.memberBillLayout)
    }

    private fun bindCoupon(holder: MemberCouponHolder, memberCoupon: MemberCoupon) {
        // The running total line is hidden with GONE when there is no total, so it takes no space.
        setViewVisible(holder.binding.save1Text, memberCoupon.hasSaveTotal())
        if (memberCoupon.hasSaveTotal()) {
            val amount = AmountFormatter.toPlainAmount(memberCoupon.saveAmountTotal)
            val saveTotalTip = String.format("黑卡会员累计为您省了%s元！", amount)
            highlightKeyword(amount, saveTotalTip, holder.binding.save1Text)
        }

        holder.binding.billTipText.text = if (memberCoupon.showBill()) "省钱账单" else "继续省钱"

        // The keyword passed to highlightKeyword must be the same formatted string placed in the
        // text, or no highlight is found.
        val couponAmount = AmountFormatter.toPlainAmount(memberCoupon.saveAmountNodeCouponAmount)
        val couponTip = String.format("恭喜你，获得 %s 元黑卡专属券！买的多、省更多！", couponAmount)
        highlightKeyword(couponAmount, couponTip, holder.binding.couponTipText)

        // A new inner adapter is created on each bind, and its end item opens the coupon list.
        holder.binding.couponRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false

            // A null list becomes empty, so the inner list still shows its single end item.
            val couponItems = memberCoupon.saveAmountNodeCouponList ?: emptyList()
            adapter = PayMemberCouponInnerAdapter(context, couponItems).apply {
                setClickAction {
                    openCouponList()
                }
            }
        }
    }

    private fun openCouponList() {
        val couponUrl = ApiUrls.couponsListUrl(true)
        trackPopupClick("查看优惠券", couponUrl);

        PostcardRouter.buildEncodedWebRoute(couponUrl).navigation(context)
    }

    /**
     * The price is split at the dot so the integer part and the decimal part can go into separate
     * views.
     */
    private fun bindSavePeriod(holder: MemberCouponHolder, couponData: MemberCoupon) {
        if (!couponData.hasSavePeriod()) {
            setViewVisible(holder.binding.blackcardVipPeriodDiscountLayout, false)
        } else {
            setViewVisible(holder.binding.blackcardVipPeriodDiscountLayout, true)

            val amountStr = AmountFormatter.safeToPlainAmount(couponData.saveAmountPeriod)
            // For an empty amount neither price view is touched, so they keep their earlier text.
            if (!TextUtils.isEmpty(amountStr)) {
                if (amountStr.contains(".")) {
                    // For example, "12.50" gives "12" in priceText and ".50" in priceWithDotText;
                    // "12" hides the decimal view.
                    val splitResult = amountStr.split(".")
                    holder.binding.priceText.text = splitResult[0]
                    holder.binding.priceWithDotText.visibility = View.VISIBLE
                    holder.binding.priceWithDotText.text = String.format(".%s", splitResult[1])
                } else {
                    holder.binding.priceText.text = amountStr
                    holder.binding.priceWithDotText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each coupon id is followed by a comma, so ids 5 and 7 give "5,7,"; a null list gives an
     * empty string.
     */
    private fun getGroupIds(): String {
        var couponIds = ""
        memberCoupon?.saveAmountNodeCouponList?.let {
            it.forEach { coupon ->
                couponIds += "${coupon.couponId},"
            }
        }
        return couponIds
    }

    /**
     * Joins the total saved amount, the threshold and the same label choice used for billTipText,
     * separated by commas.
     */
    private fun getPopupAdId(): String {
        return "" + (memberCoupon?.saveAmountTotal) + "," +
                (memberCoupon?.thresholdMoney) + "," +
                (if (memberCoupon != null && memberCoupon!!.showBill()) "省钱账单" else "继续省钱")
    }

    /**
     * Only the first match of the keyword is coloured and bolded; if there is no match the text is
     * set without spans.
     */
    private fun highlightKeyword(keyword: String, text: String, textView: TextView?) {
        val start = text.indexOf(keyword)
        val spannableString = SpannableString(text)
        if (start >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_FF6565)),
                start,
                start + keyword.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + keyword.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        textView?.text = spannableString
    }

    /**
     * GONE is used instead of INVISIBLE so hidden parts collapse, and a null view is ignored.
     */
    private fun setViewVisible(view: View?, isVisible: Boolean) {
        if (view != null) {
            val tarVisibility = if (isVisible) View.VISIBLE else View.GONE
            view.visibility = tarVisibility
        }
    }

    /**
     * The position and type values match the view event sent from onBindViewHolder, so clicks and
     * views can be paired.
     */
    private fun trackPopupClick(eleName: String, adLink: String) {
        Tracker.CommonTracker.trackPopupClickBean(
            PopupClickBean.Builder()
                .ad_id(getPopupAdId())
                .element_name(eleName)
                .popup_position("支付结果页")
                .popup_type("黑卡省钱账单banner")
                .ad_link(adLink)
                .build()
        )
    }

}
