/*
 * Shows a non-cancelable privacy-agreement dialog and keeps the user's choice in DBManager under
 * three keys: an agreed flag, the agreed agreement version and a rejected flag. The companion
 * decides whether to show the dialog by comparing the stored version with the version parsed from
 * the app config for a fixed app name, then builds the dialog on a live activity. In the dialog,
 * onCreate inflates the binding, initView styles the text and adds two link spans, and
 * initListener wires the agree and disagree buttons. Either button saves the choice, updates
 * BaseApplication.isPrivacyAgreed, dismisses the dialog, posts OnPrivacyAgreeEvent on agreement
 * and finally calls the OnShowResultListener.
 */
package com.dorrotor.base_lib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.database.DBManager
import com.dorrotor.base_lib.databinding.BaseLayoutUserPrivacyDialogBinding
import com.dorrotor.base_lib.event.EventBusX
import com.dorrotor.base_lib.event.status.OnPrivacyAgreeEvent
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.ralvavan.niangaomama.R

/**
 * agreementVersion is the value stored when the user agrees; mContext is used for link navigation
 * and for the highlight color lookup.
 */
class UserPrivacyDialog(
    val mContext: Context,
    val listener: OnShowResultListener?,
    private val agreementVersion: Long
) :
    Dialog(mContext, R.style.UserPrivacyDialogStyle) {
    companion object {
        /**
         * Written on every button press: true after agree, false after disagree.
         */
        private const val USER_PRIVACY_HAS_SHOW_DIALOG = "user_privacy_has_show_dialog"

        /**
         * 隐私协议更新版本号
         */
        const val USER_PRIVACY_AGREEMENT_UPDATE_VERSION = "user_privacy_agreement_update_version"

        /**
         * 协议是否被拒绝
         */
        private const val USER_PRIVACY_HAS_REJECT = "user_privacy_has_reject"

        /**
         * 判断是否在隐私协议弹窗中同意过
         *
         * @return true 已同意, 同意时会记录新的协议版本号
         */
        fun checkAgreementAssign(): Boolean {
            return DBManager.getInstance().getBoolean(USER_PRIVACY_HAS_SHOW_DIALOG)
        }

        /**
         * Version saved by the last agree, which checkShowPrivacyDialog compares with the server
         * version.
         */
        fun hasShowVersion(): Long {
            return DBManager.getInstance().getLong(USER_PRIVACY_AGREEMENT_UPDATE_VERSION)
        }

        /**
         * Writes only the version key; the agreed and rejected flags stay unchanged.
         */
        fun saveShowVersion(newVersion: Long) {
            DBManager.getInstance().save(USER_PRIVACY_AGREEMENT_UPDATE_VERSION, newVersion)
        }

        fun isAgreementReject(): Boolean {
            return DBManager.getInstance().getBoolean(USER_PRIVACY_HAS_REJECT)
        }

        /**
         * Parses the agreement config as an AgreeConfigItem array and returns the version of the
         * first non-null item whose appName equals the fixed name; a null list or no match yields
         * 0.
         */
        fun extractServerVersion(appConfig: AppConfigBean?): Long {
            var serverVersion: Long = 0
            val list = JSONUtils.parseArray<AgreeConfigItem>(
                appConfig?.getAgreementConfig(), AgreeConfigItem::class.java
            )
            if (null != list) {
                var customerItem: AgreeConfigItem? = null
                for (item in list) {
                    if (item != null && TextUtils.equals(
                            item.appName, "年糕妈妈"
                        )
                    ) {
                        customerItem = item
                        break
                    }
                }
                if (null != customerItem) {
                    serverVersion = customerItem.version
                }
            }
            return serverVersion
        }

        /**
         * Falls back to the top activity when isDestroy reports the given context as destroyed; if
         * there is no top activity, or it is destroyed too, nothing is shown and the listener is
         * never called.
         */
        fun showPrivacyDialog(
            context: Context, agreementVersion: Long, listener: OnShowResultListener?
        ) {
            var act = context
            if (ActivityUtils.isDestroy(act)) {
                act = ActivityUtils.getTopActivity() ?: return
            }
            if (ActivityUtils.isDestroy(act)) {
                return
            }

            UserPrivacyDialog(act, listener, agreementVersion).show()
        }

        /**
         * Shows the dialog when the user never agreed, or when the server's agreement version for
         * the app is newer than the agreed one; otherwise reports onCheckNotShow. Agreeing reports
         * onAgreementAgree; disagreeing reports nothing.
         */
        fun checkShowPrivacyDialog(context: Context, listener: OnAgreementAgreeListener?) {
            val serverVersion = extractServerVersion(LoginUtils.getAppConfig())
            // Example: the user agreed with stored version 3; a server version of 3 skips the
            // dialog, while 4 shows it. With no matching config item the server version is 0, so
            // an agreement stored with version 0 or higher is not asked again.
            if (checkAgreementAssign() && serverVersion <= hasShowVersion()) {
                listener?.onCheckNotShow()
                return
            }
            // A disagree reaches this lambda with false, which it ignores, so the caller hears
            // nothing.
            showPrivacyDialog(context, serverVersion) { agree: Boolean ->
                if (agree) listener?.onAgreementAgree()
            }
        }

        /**
         * Acts only after the main home activity exists. It passes the server's agreement version,
         * so agreeing here stores that version.
         */
        fun checkShowPrivacyDialogAfterSplash(activity: Activity) {
            // Runs only when the application's crashEnabled flag is set, and returns early when
            // isPrivacyAgreed is already true; otherwise a disagree finishes the given activity.
            if (BaseApplication.get().crashEnabled) {
                if (BaseApplication.get().isPrivacyAgreed) {
                    return
                }
                // 主页已打开且尚未同意协议时再次弹窗, 不同意则关闭页面
                showPrivacyDialog(
                    activity, extractServerVersion(LoginUtils.getAppConfig())
                ) { agree: Boolean -> if (!agree) activity.finish() }
            }
        }
    }

    /**
     * Result of [checkShowPrivacyDialog]: the user agreed in the dialog, or no dialog was needed.
     */
    interface OnAgreementAgreeListener {
        fun onAgreementAgree()

        fun onCheckNotShow()
    }

    /**
     * A fun interface, so the companion can pass Kotlin lambdas, as both show paths do.
     */
    fun interface OnShowResultListener {
        /**
         * @param agree 是否同意隐私协议
         */
        fun onAgreementAgree(agree: Boolean)
    }

    /**
     * Set in onCreate; initView and initListener read it, so they must run after inflation.
     */
    private lateinit var binding: BaseLayoutUserPrivacyDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLayoutUserPrivacyDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Neither the back key nor an outside tap closes the dialog, so the two buttons are the
        // only way out and a choice is always recorded.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
    }

    private fun initView() {
        // Kept as its own value because its length is where 《用户协议》 starts in privacyMsg.
        val privacyPrefix = ("感谢您对年糕妈妈一直以来的信任！"
                + "为了更好地保障您的个人权益，在您使用产品全部功能前，请仔细阅读")
        val privacyMsg = (privacyPrefix
                + "《用户协议》和《隐私政策》（您可以在【APP-我的-设置-关于我们-隐私政策】 中查看）。"
                + "年糕妈妈App是由示例信息技术服务有限公司（以下简称为“示例信息”或“我们”）向用户提供的属于“女性健康类”的App，基本功能为：备孕育儿。"
                + "无须个人信息，即可使用基本功能服务。\n"
                + "隐私政策帮助您了解我们为什么，以及如何收集、存储、使用、保护您的个人信息，以及您作为个人信息主体所享有的权利，重点包括：\n"
                + "※具体功能可能收集、使用个人信息的范围、目的、方式，以及拒绝提供个人信息可能的影响。\n"
                + "※SDK收集、使用个人信息，调取设备权限的范围、目的、方式。\n"
                + "※App（及SDK）可能需要调取的设备权限、调用目的及其对应业务功能、调用前是否询问以及用户关闭相应权限的方式。\n"
                + "※我们如何共享、保护您的个人信息，您作为个人信息主体所享有的权利。\n"
                + "请您知悉：\n"
                + "※您同意隐私政策仅代表您同意我们收集必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n"
                + "※相应设备权限并不会默认开启，当涉及重要或敏感的权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；您不同意开启权限，将不会影响其他非相关业务功能的正常使用。\n"
                + "※您拒绝本《隐私政策》，您仍能够在无注册/登录状态下使用浏览、搜索的基本功能。您也可以在后续使用服务过程中单独进行授权。")
        val spannableString = SpannableString(privacyMsg)
        val kColor1 = "#12B4C7"
        val kColor2 = "#12B4C7"
        val keyword1 = "为了更好地保障您的个人权益，在您使用产品全部功能前，请仔细阅读"
        // keyword1 is part of privacyPrefix, so the bold span applies as long as the two texts
        // match; the guard skips it otherwise.
        val startIndex1 = privacyMsg.indexOf(keyword1)
        if (startIndex1 >= 0) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex1,
                startIndex1 + keyword1.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // 《用户协议》紧跟在开头文字之后
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(kColor1)),
            privacyPrefix.length,
            privacyPrefix.length + 6,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 《隐私政策》结束于距文末 604 个字符处
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(kColor2)),
            privacyMsg.length - 604 - 6,
            privacyMsg.length - 604,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Both link ranges are six characters long, the length of 《用户协议》 and 《隐私政策》, and the color
        // spans above cover the same ranges. The 《隐私政策》 range is counted from the end of the text,
        // so editing text after it means changing 604 in both places.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // checkLastClick is shared by both links, so a second tap on either link within
                // one second is ignored.
                if (checkLastClick()) {
                    Tracker.App.appElementClick(
                        CommonAppElementClickBean.Builder()
                            .elementName("用户协议")
                            .pageTitle("隐私协议更新提醒页")
                            .pageName("隐私协议更新提醒页")
                    )
                    ARouterEx.Base.skipToNativeWebviewActivity("https://m.privacy.example/app/agreement",
                        "用户协议").navigation(mContext)
                }
            }

            // Skips super, so the span sets neither underline nor link color; the
            // ForegroundColorSpan supplies the color instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, privacyPrefix.length, privacyPrefix.length + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (checkLastClick()) {
                    Tracker.App.appElementClick(
                        "隐私政策",
                        "隐私协议更新提醒页",
                        "隐私协议更新提醒页"
                    )
                    ARouterEx.Base.skipToNativeWebviewActivity(
                        AppUrlAddress.getUserPrivacy(),
                        "隐私政策"
                    ).navigation(mContext)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, privacyMsg.length - 604 - 6, privacyMsg.length - 604, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the press highlight on the text.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableString
        binding.tvAgreement.highlightColor =
            ContextCompat.getColor(mContext, R.color.base_transparent)
    }

    private fun initListener() {
        // Both buttons pass the constructor's agreementVersion; it is written to storage only on
        // agree.
        RxHelper.clickViews(Runnable {
            onClickAgreeOrDisAgree(
                true, agreementVersion
            )
        }, binding.tvAgree)
        RxHelper.clickViews(Runnable {
            onClickAgreeOrDisAgree(
                false, agreementVersion
            )
        }, binding.tvDisagree)
    }

    /**
     * needDismiss defaults to true, and both button handlers use the default.
     */
    private fun onClickAgreeOrDisAgree(
        isAgree: Boolean, agreementVersion: Long, needDismiss: Boolean = true
    ) {
        Tracker.App.appElementClick(
            if (isAgree) "同意并开始使用" else "不同意，继续使用",
            "隐私协议更新提醒页",
            "隐私协议更新提醒页"
        )
        // 记录是否在弹窗中同意了协议
        DBManager.getInstance().save(USER_PRIVACY_HAS_SHOW_DIALOG, isAgree)
        // 已同意, 才记录版本号
        DBManager.getInstance()
            .save(USER_PRIVACY_AGREEMENT_UPDATE_VERSION, if (isAgree) agreementVersion else 0L)
        // 是否已拒绝协议
        DBManager.getInstance().save(USER_PRIVACY_HAS_REJECT, !isAgree)
        BaseApplication.get().isPrivacyAgreed = isAgree

        // The choice is saved before dismiss and before the callbacks, so listeners and event
        // receivers that read the keys or isPrivacyAgreed see the new choice.
        if (needDismiss) dismiss()

        if (isAgree) {
            // Posted only on agree, and before the listener runs.
            EventBusX.post(OnPrivacyAgreeEvent())
        }
        listener?.onAgreementAgree(isAgree)
    }

    override fun show() {
        super.show()
        // Logged after super.show; both companion paths open the dialog through this method.
        Tracker.App.APPPageView("隐私协议更新提醒页", "隐私协议更新提醒页")
    }
}
