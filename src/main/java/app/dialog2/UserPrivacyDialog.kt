/*
 * Shows a non-cancelable consent dialog with the user agreement and privacy policy text and
 * records the user's agree or reject choice. onCreate inflates the layout, then styles the text
 * and makes its two link ranges clickable. Both buttons go through handleAgreement, which writes
 * three cache keys and the application-wide flag, then notifies the listener. On agree, the
 * listener is notified only after DeviceUtils.initOaid calls back. The companion reads the same
 * cache keys back, and showDialog falls back to the top activity when the given context is
 * destroyed.
 */
package app.dialog2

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
import app.cache.CacheStore
import app.config.ApiUrls
import privacy.AgreementEvent
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.databinding.BaseLayoutUserPrivacyDialogBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.widget.dialog.AgreeConfigItem
import com.ralvavan.niangaomama.R

/**
 * updateVersion is the value saved on agree; showIfNeeded passes 0.
 */
class UserPrivacyDialog(
    val mContext: Context,
    private val listener: AgreementListener?,
    private val updateVersion: Long
) : Dialog(mContext, R.style.UserPrivacyDialogStyle) {

    /**
     * Assigned in onCreate. initAgreementText and initClickListeners are public but throw
     * UninitializedPropertyAccessException if called before onCreate has run.
     */
    private lateinit var binding: BaseLayoutUserPrivacyDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLayoutUserPrivacyDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With both set to false, neither back nor an outside tap can close the dialog, so it only
        // leaves through handleAgreement.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Must follow the binding assignment because both init calls read views from binding.
        initAgreementText()
        initClickListeners()
    }

    override fun show() {
        super.show()
        // Runs after super.show, so a page view is recorded on every show call, not once per
        // instance.
        trackPageView()
    }

    private fun trackPageView() {
        Tracker.CommonTracker.trackPageView(
            "",
            ""
        )
    }

    private fun onAgreeClick() {
        handleAgreement(true, updateVersion)
    }

    private fun onAgreementAccepted() {
        EventBusHelper.post(AgreementEvent())
        // Posting the event before the listener lets bus subscribers react before the caller
        // continues.
        listener?.onResult(true)
    }

    fun initClickListeners() {
        // Both buttons pass the constructor's updateVersion and the default dismissDialog of true.
        RxHelper.viewClick(
            Runnable { onAgreeClick() },
            binding.tvAgree
        )

        RxHelper.viewClick(
            Runnable { onRejectClick() },
            binding.tvDisagree
        )
    }

    private fun onRejectClick() {
        handleAgreement(false, updateVersion)
    }

    fun initAgreementText() {
        val introText =
            "感谢您对小芽育儿一直以来的信任！" + "为了更好地保障您的个人权益，在您使用产品全部功能前，请仔细阅读"
        val fullText = SpannableString(
            introText + "《用户协议》和《隐私政策》（您可以在【APP-我的-设置-关于我们-隐私政策】 中查看）。" +
                    "小芽育儿App是由示例移动应用软件开发团队（以下简称为“示例团队”或“我们”）向用户提供的属于“女性健康类”的App，" +
                    "基本功能为：备孕育儿。无须个人信息，即可使用基本功能服务。\n" +
                    "隐私政策帮助您了解我们为什么，以及如何收集、存储、使用、保护您的个人信息，以及您作为个人信息主体所享有的权利，重点包括：\n" +
                    "※具体功能可能收集、使用个人信息的范围、目的、方式，以及拒绝提供个人信息可能的影响。\n" +
                    "※SDK收集、使用个人信息，调取设备权限的范围、目的、方式。\n" +
                    "※App（及SDK）可能需要调取的设备权限、调用目的及其对应业务功能、调用前是否询问以及用户关闭相应权限的方式。\n" +
                    "※我们如何共享、保护您的个人信息，您作为个人信息主体所享有的权利。\n" +
                    "请您知悉：\n" +
                    "※您同意隐私政策仅代表您同意我们收集必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n" +
                    "※相应设备权限并不会默认开启，当涉及重要或敏感的权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；您不同意开启权限，将不会影响其他非相关业务功能的正常使用。\n" +
                    "※您拒绝本《隐私政策》，您仍能够在无注册/登录状态下使用浏览、搜索的基本功能。您也可以在后续使用服务过程中单独进行授权。"
        )
        // The intro is 16 + 31 = 47 characters, so the agreement link covers indices 47 to 53. The
        // 6 is the length of the six-character bracketed title that immediately follows the intro.
        val startAgreement = introText.length
        val endAgreement = startAgreement + 6
        // The privacy policy link ends 604 characters before the end of the text
        val startPrivacy = fullText.length - 604 - 6
        // The privacy range is counted back from the end, so any edit to the text after that link
        // shifts the span.
        val endPrivacy = fullText.length - 604

        val parseColor = Color.parseColor("")

        val boldText = "为了更好地保障您的个人权益，在您使用产品全部功能前，请仔细阅读"
        // introText is a prefix of fullText, so this index is also valid in fullText. Here it is
        // 16, so the bold run covers 16 to 47 and ends where the agreement link starts.
        val boldStart = introText.indexOf(boldText)
        // The guard only skips bolding if the sentence is edited out of the intro.
        if (boldStart >= 0) {
            fullText.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldStart + boldText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        fullText.setSpan(
            ForegroundColorSpan(parseColor),
            startAgreement,
            endAgreement,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            ForegroundColorSpan(parseColor),
            startPrivacy,
            endPrivacy,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        fullText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ClickThrottle gates the click, so a blocked tap neither tracks nor navigates.
                if (ClickThrottle.allowClick()) {
                    Tracker.CommonTracker.trackElementClickBuilder(
                        CommonAppElementClickBean.Builder()
                            .elementName("")
                            .pageTitle("")
                            .pageName("")
                    )

                    PostcardRouter
                        .buildNativeWebRoute(ApiUrls.baseUrl() + "app/agreement", "")
                        .navigation(this@UserPrivacyDialog.mContext)
                }
            }

            // Not calling super skips ClickableSpan's default link color and underline, so the
            // ForegroundColorSpan color stays visible.
            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }, startAgreement, endAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        fullText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickThrottle.allowClick()) {
                    Tracker.CommonTracker.trackElementClickSimple(
                        "",
                        "",
                        ""
                    )
                    PostcardRouter.buildNativeWebRoute(ApiUrls.privacyUrl(), "")
                        .navigation(this@UserPrivacyDialog.mContext)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod. The
        // transparent highlight hides the tap background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setText(fullText)
        binding.tvAgreement.highlightColor =
            ContextCompat.getColor(mContext, R.color.base_transparent)
    }

    /**
     * Example: agree with version 5 stores has_show=true, version=5, has_reject=false. Reject
     * stores false, 0, true.
     */
    fun handleAgreement(isAgree: Boolean, version: Long, dismissDialog: Boolean = true) {
        Tracker.CommonTracker.trackElementClickSimple(
            if (isAgree) "同意并开始使用" else "不同意，继续使用",
            "",
            ""
        )

        CacheStore.getInstance()
            .putObjectByKey("user_privacy_has_show_dialog", isAgree)
        CacheStore.getInstance().putObjectByKey(
            "user_privacy_agreement_update_version",
            if (isAgree) version else 0L
        )
        CacheStore.getInstance().putObjectByKey("user_privacy_has_reject", !isAgree)

        BaseApplication.getInstance().isPrivacyAgreed = isAgree
        if (dismissDialog) {
            // The dialog is dismissed before any listener call, so the listener can close the
            // activity without leaving the dialog attached.
            dismiss()
        }

        if (isAgree) {
            // The agree path waits for the initOaid callback before posting the event and calling
            // the listener. The reject path calls the listener immediately.
            DeviceUtils.initOaid(mContext) { onAgreementAccepted() }
        } else {
            listener?.onResult(false)
        }
    }

    /**
     * Declared as a fun interface so callers such as showIfNeeded can pass a lambda.
     */
    fun interface AgreementListener {
        fun onResult(isAgree: Boolean)
    }

    companion object {

        fun hasShownDialog(): Boolean {
            // This key holds the isAgree value from the last handleAgreement call, so a reject
            // stores false here.
            return CacheStore.getInstance().getBoolean("user_privacy_has_show_dialog")
        }

        /** 已在隐私弹窗中同意（同意时才记下该标记） */
        fun hasAgreed(): Boolean {
            return hasShownDialog()
        }

        fun showIfNeeded(activity: Activity) {
            // Shows nothing unless crashEnabled is set and isPrivacyAgreed is still false.
            if (BaseApplication.getInstance().crashEnabled
                && !BaseApplication.getInstance().isPrivacyAgreed
            ) {
                // A reject finishes the calling activity through finishIfNotAgreed.
                showDialog(activity, 0L) { isAgree -> finishIfNotAgreed(activity, isAgree) }
            }
        }

        private fun finishIfNotAgreed(activity: Activity, isAgree: Boolean) {
            if (!isAgree) {
                activity.finish()
            }
        }

        fun getAgreementVersion(basicConfigBean: AppConfigBean?): Long {
            // Returns the version of the first non-null item whose appName matches. It returns 0
            // when the config is null, parsing yields null, or no item matches.
            val agreeConfigItems = JsonUtils.parseList(
                basicConfigBean?.agreementConfig,
                AgreeConfigItem::class.java
            )
            if (agreeConfigItems != null) {
                var item: AgreeConfigItem? = null
                for (agreeConfigItem in agreeConfigItems) {
                    if (agreeConfigItem != null && TextUtils.equals(
                            agreeConfigItem.appName,
                            ""
                        )
                    ) {
                        item = agreeConfigItem
                        break
                    }
                }
                if (item != null) {
                    return item.version
                }
            }
            return 0L
        }

        fun getSavedUpdateVersion(): Long {
            return CacheStore.getInstance().getLong("user_privacy_agreement_update_version")
        }

        fun hasRejected(): Boolean {
            return CacheStore.getInstance().getBoolean("user_privacy_has_reject")
        }

        /**
         * Rewrites only the version key and leaves the shown and rejected flags unchanged.
         */
        fun saveUpdateVersion(version: Long) {
            CacheStore.getInstance().putObjectByKey("user_privacy_agreement_update_version", version)
        }

        fun showDialog(
            context: Context,
            updateVersion: Long,
            listener: AgreementListener?
        ) {
            // A destroyed context cannot host a dialog, so the current top activity is used
            // instead. If there is no live top activity, nothing is shown and the listener is
            // never called.
            if (ActivityStackUtils.isContextDestroyed(context)) {
                val activity = ActivityStackUtils.getTopActivity() ?: return
                if (ActivityStackUtils.isActivityDestroyed(activity)) {
                    return
                }
                UserPrivacyDialog(activity, listener, updateVersion).show()
                return
            }
            UserPrivacyDialog(context, listener, updateVersion).show()
        }
    }
}
