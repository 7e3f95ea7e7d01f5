/*
 * Shows a bottom dialog that offers buying or renewing a membership described by a
 * PersonalMemberBean, then opens a cashier page for a trade order number. Before the dialog
 * exists, the companion's getPersonalMemberInfo decides whether the caller's success action may
 * run, fetching the bean first when none is given. Inside the dialog, onCreate builds the views
 * and click handlers, onStart quietly prefetches a MemberTrade, and the buy click either reuses
 * the stored order number or fetches one and then navigates. While attached, the dialog listens on
 * the event bus and closes itself when a BuyMemberEvent arrives.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.event.member.BuyMemberEvent
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.MemberTrade
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.PayRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.ViewLayoutUtils
import com.dorrotor.base_lib.widget.CommonToastView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRegisterNotifyDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import api.MemberApi
import app.config.ApiUrls
import app.dialog2.ClickThrottle
import app.eventbus.EventBusHelper
import app.guest.GuestNavigator
import media.glide.ImageLoader
import io.reactivex.disposables.Disposable
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MicroMemberRegisterNotifyDialog(
    context: Context,
    private val memberBean: PersonalMemberBean,
    private val pageName: String,
) : Dialog(context, R.style.ShareDialog) {

    companion object {
        /**
         * With a null bean, the fetch is handed to GuestNavigator.route as a callback, so the
         * eligibility check only runs if that callback is invoked; with a bean, the check runs at
         * once.
         */
        fun getPersonalMemberInfo(
            personalMemberBean: PersonalMemberBean?,
            successAction: ((PersonalMemberBean) -> Unit)?,
        ) {
            if (personalMemberBean == null) {
                GuestNavigator.route(
                    3,
                    {
                        fetchPersonalMemberInfo(successAction)
                    }, true, null
                )
            } else {
                checkPersonalMember(personalMemberBean, successAction)
            }
        }

        /**
         * A failed request only prints the error and shows a generic retry toast, and
         * successAction is never invoked in that case.
         */
        private fun fetchPersonalMemberInfo(successAction: ((PersonalMemberBean) -> Unit)?) {
            MemberApi.getPersonalMember(MemberPersonalReq())
                .subscribe(object : HttpRxObserver<PersonalMemberBean>("getPersonalMemberInfo") {
                    override fun onFail(e: Throwable) {
                        e.printStackTrace()
                        ToastUtils2.showDefaultToast("数据请求失败，请稍后重试~")
                    }

                    override fun onSubscribed(d: Disposable) {
                    }

                    override fun onValue(value: PersonalMemberBean) {
                        checkPersonalMember(value, successAction)
                    }
                })
        }

        /**
         * Only an existing member (isMember == 1) whose canBuy() is false is refused, with a toast
         * saying the maximum renewal duration is reached. Every other bean, including any
         * non-member, is passed to successAction, if one is given.
         */
        private fun checkPersonalMember(
            value: PersonalMemberBean,
            successAction: ((PersonalMemberBean) -> Unit)?,
        ) {
            if (value.isMember == 1) {
                if (value.canBuy()) {
                    successAction?.invoke(value)
                } else {
                    ToastUtils2.showDefaultToast("亲，您已达最大续费时长，感谢您的支持")
                }
            } else {
                successAction?.invoke(value)
            }
        }
    }

    private lateinit var binding: LibraryMicroMemberRegisterNotifyDialogBinding
    /**
     * Starts with orderNo 0, which the buy click treats as "no order yet" and answers by fetching
     * a trade before paying.
     */
    private var memberTrade: MemberTrade = MemberTrade(0L, 0L)
    /**
     * Created lazily on the first unchecked buy click and reused after that, so the checked-change
     * listener can fade out the same instance.
     */
    private var toastView: CommonToastView? = null

    /**
     * The binding must exist before initWindow, initContent and initObserver run, because all
     * three read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryMicroMemberRegisterNotifyDialogBinding.c(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        initWindow()
        initContent()
        initObserver()
    }

    /**
     * Each time the dialog is shown, binding.d is reset to unchecked, so a fresh agreement is
     * needed per showing. Any throwable raised while showing is printed instead of propagated.
     */
    override fun show() {
        try {
            super.show()
            binding.d.isChecked = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every showing. This silent prefetch (isBuy false) stores the trade when
        // it succeeds and ignores failures, so a later buy click can often skip the request.
        fetchTradeId(false)
    }

    /**
     * Registration here and unregistration on detach keep the subscriber tied to the window's
     * lifetime; the IfAbsent/IfPresent helpers avoid registering twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.registerIfAbsent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregisterIfPresent(this)
    }

    /**
     * A successful purchase posted on the bus closes the dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyMemberSuccess(event: BuyMemberEvent) {
        dismiss()
    }

    /**
     * isBuy separates the silent prefetch from a user-triggered fetch. Only the latter reports
     * errors (toast and dismiss) and continues to the cashier page after success.
     */
    private fun fetchTradeId(isBuy: Boolean) {
        MemberApi.queryMemberTrade()
            .subscribe(object : HttpRxObserver<MemberTrade>(context, "getMemberTradeId") {
                override fun onFail(e: Throwable) {
                    if (isBuy) {
                        e.printStackTrace()
                        handleError(e)
                    }
                }

                override fun onSubscribed(d: Disposable) {
                }

                // The trade is stored either way, so a later click with a positive orderNo goes
                // straight to toPayPage.
                override fun onValue(value: MemberTrade) {
                    memberTrade = value
                    if (isBuy) {
                        toPayPage()
                    }
                }
            })
    }

    /**
     * A non-blank server message is preferred over the generic text, and the dialog closes after a
     * failed purchase attempt.
     */
    private fun handleError(throwable: Throwable) {
        ToastUtils2.showDefaultToast(throwable.message?.takeIf { it.isNotBlank() }
            ?: "数据请求失败，请稍后重试~")
        dismiss()
    }

    private fun initWindow() {
        val attributes = window?.attributes
        attributes?.let {
            it.gravity = Gravity.BOTTOM
            // Uses 75% of the display height, for example 2400 px gives 1800 px, with the dialog
            // pinned to the bottom at full width.
            it.height =
                (BaseApplication.getInstance().applicationContext.resources.displayMetrics.heightPixels * 0.75).toInt()
            it.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Assigning the attributes back to the window is what applies the changed values.
        window?.attributes = attributes
    }

    private fun initContent() {
        binding.p.text = AmountFormatter.toPlainAmount(memberBean.realCardPrice())
        // The banner is sized from the screen width and loaded only when the new-member picture
        // URL is present and not blank; otherwise binding.g keeps its layout defaults.
        memberBean.newActivity?.newMemberPackPicture?.let {
            if (it.isNotBlank()) {
                ViewLayoutUtils.applyHeightByRatio(
                    binding.g,
                    ScreenUtils.getScreenWidth(),
                    memberBean.newActivity?.newMemberPackPicture
                )

                ImageLoader.with(binding.g)
                    .load(memberBean.newActivity?.newMemberPackPicture)
                    .into(binding.g)
            }
        }
        // The clickable span starts at the agreement title and runs to the end of the text, so
        // only the title is tappable, not the leading phrase.
        val privacy =
            SpannableStringBuilder("已阅读并同意 ").append("《橙子乐园黑卡会员用户协议》")
        val privacyStart =
            privacy.indexOf("《橙子乐园黑卡会员用户协议》")
        privacy.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                // ClickThrottle gates only the navigation to the agreement web page, while the
                // tracking call below still runs on every tap.
                if (ClickThrottle.allowClick()) {
                    PostcardRouter.buildEncodedWebRoute(ApiUrls.vipAgreementUrl())
                        .navigation(context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)

            }

            // Because super is not called, the title keeps the TextView's own text color instead
            // of the link color and only gains an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, privacyStart, privacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the
        // transparent highlight hides the tap highlight.
        binding.m.movementMethod = LinkMovementMethod.getInstance()
        binding.m.text = privacy
        binding.m.highlightColor =
            ContextCompat.getColor(context, R.color.base_transparent)
        // There are three layouts: renewal with a crossed-out price, plain renewal, and first
        // purchase. Hiding with INVISIBLE instead of GONE keeps each view's space in the layout.
        if (memberBean.hasBuy == 1) {
            // The discount layout is used only when the renewal activity's switch is 1 and the
            // regular price is strictly higher than the card price. Equal prices fall back to the
            // plain renewal layout.
            if (memberBean.renewActivity?.crossedPriceSwitch == 1 && memberBean.realOriginPrice() > memberBean.realCardPrice()) {
                binding.j.visibility = View.INVISIBLE
                binding.e.visibility = View.VISIBLE

                // The prefix "¥ " is two characters long, so the span from index 2 enlarges only
                // the amount. For example, "¥ 99" puts 29sp on "99".
                val buyAmount = "¥ ${AmountFormatter.toPlainAmount(memberBean.realCardPrice())}"
                val spannableString = SpannableString(buyAmount)
                spannableString.setSpan(
                    AbsoluteSizeSpan(29, true),
                    2,
                    buyAmount.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.k.text = spannableString
                binding.l.paint.isFakeBoldText = true
                binding.q.text =
                    "限时直降${AmountFormatter.toPlainAmount(memberBean.realOriginPrice() - memberBean.realCardPrice())}元"
                binding.q.paint.isFakeBoldText = true
                binding.o.text = "日常价¥${AmountFormatter.toPlainAmount(memberBean.realOriginPrice())}"
                // strike through the regular price
                binding.o.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                binding.c.paint.isFakeBoldText = true
            } else {
                binding.j.visibility = View.VISIBLE
                binding.e.visibility = View.INVISIBLE
                binding.s.text = "立即续费"
                // The gradient runs from x = 0 to the measured text width, so it spans exactly the
                // label. It is measured after the text is set, because the width depends on the
                // text.
                var textWidth = binding.s.paint.measureText(binding.s.text.toString())
                var textShader = LinearGradient(
                    0F, 0F, textWidth, 0F, -1813, -340848, Shader.TileMode.CLAMP
                )
                binding.s.paint.shader = textShader
                // In "¥%s/年", an amount of 99 gives "¥99/年" (length 5). The first span covers
                // indices 1–3, the amount, at 21sp, and the second covers 3–5, "/年", at 13sp.
                val subTrice =
                    String.format(Locale.CHINA, "¥%s/年", AmountFormatter.toPlainAmount(memberBean.realCardPrice()))
                val spannableString = SpannableString(subTrice)
                spannableString.setSpan(
                    AbsoluteSizeSpan(21, true),
                    1,
                    subTrice.length - 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(13, true),
                    subTrice.length - 2,
                    subTrice.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.t.text = spannableString
                // The width is remeasured for the price text, so its gradient fits its own length
                // rather than the label's.
                textWidth = binding.t.paint.measureText(binding.t.text.toString())
                textShader = LinearGradient(
                    0F, 0F, textWidth, 0F, -3877, -340849, Shader.TileMode.CLAMP
                )
                binding.t.paint.shader = textShader
            }
        } else {
            binding.j.visibility = View.VISIBLE
            binding.e.visibility = View.INVISIBLE
            binding.s.text = "立即开通"
            var textWidth = binding.s.paint.measureText(binding.s.text.toString())
            var textShader = LinearGradient(
                0F, 0F, textWidth, 0F, -1813, -340848, Shader.TileMode.CLAMP
            )
            binding.s.paint.shader = textShader
            // This builds the same "¥amount/年" shape as the renewal branch without String.format,
            // so the same span offsets apply.
            val subTrice = "¥${AmountFormatter.toPlainAmount(memberBean.realCardPrice())}/年"
            val spannableString = SpannableString(subTrice)
            spannableString.setSpan(
                AbsoluteSizeSpan(21, true),
                1,
                subTrice.length - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(13, true),
                subTrice.length - 2,
                subTrice.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.t.text = spannableString
            textWidth = binding.t.paint.measureText(binding.t.text.toString())
            textShader = LinearGradient(
                0F, 0F, textWidth, 0F, -3877, -340849, Shader.TileMode.CLAMP
            )
            binding.t.paint.shader = textShader
        }
    }

    /**
     * binding.i only dismisses the dialog. binding.j and binding.c share one purchase handler,
     * which needs binding.d to be checked and otherwise shows a prompt to read and accept the
     * agreement.
     */
    private fun initObserver() {
        RxHelper.viewClick({ dismiss() }, binding.i)
        RxHelper.viewClick({
            if (binding.d.isChecked) {
                // A positive orderNo means a trade is already known, either from the onStart
                // prefetch or from an earlier click.
                if (memberTrade.orderNo > 0) {
                    toPayPage()
                } else {
                    fetchTradeId(true)
                }
            } else {
                showToast()
            }
        }, binding.j, binding.c)
        // Checking the box fades out any prompt already shown. Unchecking leaves it as it is, and
        // tracking is recorded on every change.
        binding.d.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                toastView?.fadeOut()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    /**
     * The cashier route receives the stored order number, "renewMember" or "buyMember" depending
     * on memberBean.isRenew(), and the page name passed to the dialog.
     */
    private fun toPayPage() {
        PayRouter.appBuyCashierRoute(
            memberTrade.orderNo,
            if (memberBean.isRenew()) "renewMember" else "buyMember",
            pageName
        ).navigation(context)
    }

    /**
     * The prompt is shown in this dialog's window, anchored to binding.d.
     */
    private fun showToast() {
        if (toastView == null) {
            toastView = CommonToastView(context)
        }
        toastView?.show(
            window,
            binding.d,
            "请先阅读并同意协议",
            false,
            true
        )
    }
}
