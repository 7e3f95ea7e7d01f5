/*
 * Shows a member renewal bottom sheet. It renders the renewal date, prices, any saving and a
 * rights list from a ReNewMember, then fetches a trade order in the background and opens the
 * cashier when the user taps renew. The companion's show records the source page, sends click and
 * page-entry tracking, and attaches the dialog to the activity's fragment manager. onViewCreated
 * renders, binds clicks and requests the trade, in that order. The request's result fills
 * memberTrade, tradeLoaded and errorMessage, and the renew click reads all three.
 */
package com.dorrotor.app.person.member

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.app.person.member.adapter.DialogTopAdapter
import com.dorrotor.app.person.member.adapter.MemberRightsAdapter
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.member.MemberTrade
import com.dorrotor.base_lib.net.member.ReNewMember
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.PayRouter
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.base_lib.utils.ToastUtils
import api.MemberApi
import app.config.ApiUrls
import app.exposure2.Tracker
import app.trace.PageTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import mall.dorrotor.com.person.databinding.PersonFragmentMemberRenewBinding
import com.ralvavan.niangaomama.R

/**
 * Holds the renewal data from its constructor; show in the companion is the entry point that
 * builds and displays it.
 */
class MemberReNewBottomDialog(private val reNewMember: ReNewMember) : BaseBottomDialogFragment() {

    companion object {

        /**
         * Lives in the companion, so it keeps the last source passed to show across dialog
         * instances; only this class can write it.
         */
        var fromPage: String = ""
            private set
        fun show(context: Context, reNewMember: ReNewMember, from: String) {

            fromPage = from
            //追踪埋点
            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName(from)
                    .pageTitle("我的页面")
                    .pageName("我的页面")
            )
            PageTracker.trackPageEntry("我的页面", from)

            val renewDialog = MemberReNewBottomDialog(reNewMember)
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            renewDialog.show(fragmentManager, "MemberReNewBottomDialog")
        }

    }

    /**
     * Stays false through the first onStart, so the window animation is switched to
     * OnlyBottomExitAnim only on the second and later starts.
     */
    private var started = false

    /**
     * Set from throwable.message on request failure, which may itself be null; the renew click
     * treats null and blank alike as no error.
     */
    private var errorMessage: String? = ""

    /**
     * Becomes true only in the success callback and is never reset.
     */
    private var tradeLoaded = false

    private var disposables: CompositeDisposable? = null

    private lateinit var bind : PersonFragmentMemberRenewBinding

    private lateinit var mRightsAdapter: MemberRightsAdapter

    private lateinit var mDelegateAdapter: DelegateAdapter

    private var memberTrade: MemberTrade = MemberTrade(0, 0)

    /**
     * Creates the CompositeDisposable on first use, so every Rx subscription shares one container.
     */
    private fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, unlike dispose.
     */
    private fun clearDisposables() {
        disposables?.clear()
    }

    @SuppressLint("CheckResult")
    private fun getMemberTradeId() {
        // Until this request succeeds, memberTrade keeps its MemberTrade(0, 0) default, and a
        // renew tap does not open the cashier.
        addDisposable(MemberApi.queryMemberTrade().subscribe({ trade ->
            memberTrade = trade
            // On failure this stays false and errorMessage is set instead, so later renew taps
            // show that message.
            tradeLoaded = true
        }, { throwable ->
            errorMessage = throwable.message
        }))
    }

    private fun formatPrice(number: Float): String {
        // Drops trailing zeros and keeps at most two decimals, e.g. 199.0f gives "199" and 12.5f
        // gives "12.5".
        val decimalFormat = DecimalFormat("0.##")
        return decimalFormat.format(number.toDouble())
    }

    private fun bindClickListeners() {
        // The selected state of backgroundImage is the agreement flag; agreeImage shows or hides
        // to mirror it.
        bind.agreeLayout.setOnClickListener {
            bind.backgroundImage.isSelected = !bind.backgroundImage.isSelected
            bind.agreeImage.visibility = if (bind.backgroundImage.isSelected) View.VISIBLE else View.GONE
        }

        // throttleFirst drops taps within one second of an accepted tap, so a quick double tap
        // opens one page.
        addDisposable(RxView.clicks(bind.policyLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                PostcardRouter.buildEncodedWebRoute(ApiUrls.vipAgreementUrl()).navigation()
            })

        addDisposable(RxView.clicks(bind.renewLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Agreement is checked before the trade state, so an unchecked box blocks payment
                // even once the order is ready.
                if (!bind.backgroundImage.isSelected) {
                    ToastUtils.showDefaultToast("请先阅读并勾选用户协议哦~")
                    return@subscribe
                }

                // errorMessage starts empty. Payment proceeds only once the trade request has
                // succeeded; a failure with a message shows that message instead.
                if (errorMessage.isNullOrBlank()) {
                    // No error yet but the request has not succeeded, meaning it is still pending.
                    if (!tradeLoaded) {
                        ToastUtils.showDefaultToast("订单生成中，请稍后再试")
                        return@subscribe
                    }
                    //续费按钮埋点
                    Tracker.CommonTracker.trackPopupClickBuilder(
                        CommonPopupClickBean.Builder()
                            .popupPosition("我的页面")
                            .popupType("会员续费支付弹窗")
                            .elementName("立即续费")
                    )
                    // Uses the order number from the fetched trade; the two string arguments are
                    // passed to the cashier route as given.
                    PayRouter.appBuyCashierRoute(
                        memberTrade.orderNo,
                        "app_renewMember",
                        "原生续费Dialog"
                    ).navigation(activity)
                } else {
                    // Reached only when the trade request failed with a non-blank message.
                    ToastUtils.showDefaultToast(errorMessage)
                }
            })
    }

    private fun renderContent() {
        // Any exception stops rendering at that step and is only printed, so later views keep
        // their layout defaults while the dialog still shows.
        try {
            var endTime = reNewMember.endTime

            // An expired membership formats from the current time with the DayBefore variant; an
            // active one formats from its endTime.
            if (endTime < System.currentTimeMillis()) {
                bind.futureTimeText.text = TimeUtils.formatDateDotNextYearDayBefore(System.currentTimeMillis())
            } else {
                bind.futureTimeText.text = TimeUtils.formatDateDotNextYear(endTime)
            }

            val payRightCount = reNewMember.memberCardInfo.rightCount
            val title = resources.getString(R.string.person_member_dialog_title)
            val textTitle = java.lang.String.format(title, payRightCount)
            val sp = SpannableString(textTitle)
            val start = textTitle.indexOf(payRightCount.toString())
            val dimens = DensityUtils.intDpToPx(39)
            // The span always covers two characters from the first occurrence of the count, e.g.
            // count 12 at index 5 enlarges indices 5 to 7. A one-digit count also enlarges the
            // next character, and a count that is missing gives start -1, whose exception the
            // catch swallows.
            sp.setSpan(AbsoluteSizeSpan(dimens), start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            bind.titleText.text = sp

            // The saving line appears only with an activity whose displayMoney is below
            // saveAmountTotal; otherwise saveAmountText keeps its layout visibility.
            if (reNewMember.renewActivity != null && reNewMember.saveAmountTotal > reNewMember.renewActivity?.displayMoney ?: 0L) {
                bind.saveAmountText.visibility = View.VISIBLE
                val saveAmount = reNewMember.saveAmountTotal / 100f
                // Amounts are in cents. 1234567 becomes 12345.67, which exceeds 9999 and shows as
                // "12345"; 5000 becomes 50.0 and goes through the two-decimal formatter.
                val saveAmountSpan = if (saveAmount > 9999) {
                    saveAmount.toInt().toString()
                } else {
                    AmountFormatter.formatFloatTwoDecimals(saveAmount)
                }
                bind.saveAmountText.text = String.format(resources.getString(R.string.person_member_dialog_save_amout), saveAmountSpan)
            }

            // The agreement starts checked, so a renew tap only asks for consent after the user
            // unticks it.
            bind.backgroundImage.isSelected = true
            bind.agreeImage.visibility = if (bind.backgroundImage.isSelected) View.VISIBLE else View.GONE
            bind.discountTipText.text = reNewMember.renewActivity?.renewTips
            val activityPrice = reNewMember.renewActivity?.renewActivityPrice ?: reNewMember.blackCardPrice

            // With no activity the black card price is used. The struck-through original price and the discount
            // tip show only when the activity price is below the black card price.
            if (activityPrice >= reNewMember.blackCardPrice) {
                bind.originPriceText.visibility = View.GONE
                bind.discountTipLayout.visibility = View.GONE
            } else {
                bind.originPriceText.visibility = View.VISIBLE
                bind.discountTipLayout.visibility = View.VISIBLE
                // For example, a blackCardPrice of 29900 gives "¥299".
                val originPrice = "¥" + formatPrice(reNewMember.blackCardPrice / 100f)
                val originPriceSpan = SpannableString(originPrice)
                originPriceSpan.setSpan(StrikethroughSpan(), 0, originPrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                bind.originPriceText.text = originPriceSpan
            }

            // An activityPrice of 19900 gives "¥199/年".
            bind.memberPriceText.text = String.format(Locale.CHINA, "¥%s/年", formatPrice(activityPrice / 100f))

            val layoutManager = VirtualLayoutManager(requireActivity(), VirtualLayoutManager.VERTICAL)
            mDelegateAdapter = DelegateAdapter(layoutManager)

            mRightsAdapter = MemberRightsAdapter(requireContext(), reNewMember.memberRights)
            val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()

            val discountAmountTotal = reNewMember.memberCardInfo.firstReductionAmount

            // The top adapter is added only for a non-zero first reduction, and always sits above
            // the rights list.
            if (discountAmountTotal != 0L) {
                adapters.add(DialogTopAdapter(requireContext(), discountAmountTotal))
            }

            adapters.add(mRightsAdapter)

            mDelegateAdapter.setAdapters(adapters)

            bind.rightsList.layoutManager = layoutManager
            bind.rightsList.adapter = mDelegateAdapter
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog framework adds the returned root itself; bind
        // must be set here before onViewCreated uses it.
        bind = PersonFragmentMemberRenewBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }

    override fun onStart() {
        // The animation is changed before super.onStart, which runs the base dialog start logic
        // with the new style already applied.
        if (started) {
            val window = dialog?.window
            window?.setWindowAnimations(R.style.OnlyBottomExitAnim)
        }
        super.onStart()
        started = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //弹窗埋点
        Tracker.CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder().popupPosition("我的页面").popupType("会员续费支付弹窗")
        )

        // renderContent runs before bindClickListeners, so the preselected agreement is in place
        // before any click can read it. The trade request starts last, after both.
        renderContent()
        bindClickListeners()
        getMemberTradeId()
    }
}
