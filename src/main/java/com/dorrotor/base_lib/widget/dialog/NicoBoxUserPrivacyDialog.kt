/*
 * Decides whether a non-cancelable privacy agreement dialog is needed, then shows it.
 * checkShowPrivacyDialog compares the agreement entry in the app config with the flag and version
 * saved in DBManager, and either calls onCheckNotShow or shows the dialog with the version to
 * record. The dialog text carries two colored, tappable titles that open web pages. Agreeing saves
 * the flag and version and notifies the listener; disagreeing dismisses the dialog and closes the
 * app.
 */
package com.dorrotor.base_lib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.database.DBManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 隐私协议对话框
 */
class NicoBoxUserPrivacyDialog(val mContext: Context,
                               private val listener: UserPrivacyDialog.OnAgreementAgreeListener?,
                               val agreementVersion: Long) : Dialog(mContext, R.style.UserPrivacyDialogStyle) {
    companion object {
        /** 协议是否同意，默认是未同意[false] */
        private const val NICOBOX_USER_PRIVACY_HAS_SHOW_DIALOG = "nicobox_user_privacy_has_show_dialog"

        /** 协议弹窗的更新版本号 */
        private const val NICOBOX_USER_PRIVACY_AGREEMENT_UPDATE_VERSION = "nicobox_user_privacy_agreement_update_version"

        /**
         * 返回用户是否已经同意了隐私协议，默认是尚未同意[false]
         */
        fun checkAgreementAssign(): Boolean {
            return DBManager.getInstance().getBoolean(NICOBOX_USER_PRIVACY_HAS_SHOW_DIALOG)
        }

        /**
         * Each early exit reports onCheckNotShow: no config, an empty agreement string, or a
         * parsed list that is null or empty. A user who has never agreed is always shown the
         * dialog. One who has agreed sees it again only for a matching entry whose version exceeds
         * the saved one and whose isPop is 1. For example, a saved 3 and an entry with version 4
         * and isPop 1 shows the dialog; version 4 with isPop 0 does not.
         */
        fun checkShowPrivacyDialog(mContext: Context, listener: UserPrivacyDialog.OnAgreementAgreeListener?) {
            val appConfig = LoginUtils.getAppConfig()
            if(appConfig == null){
                listener?.onCheckNotShow()
                return
            }
            val agreementConfig = appConfig.agreementConfig
            if(agreementConfig.isNullOrEmpty()){
                listener?.onCheckNotShow()
                return
            }
            val list = JSONUtils.parseArray(agreementConfig,
                AgreeConfigItem::class.java)
            if(list.isNullOrEmpty()){
                listener?.onCheckNotShow()
                return
            }
            // Null entries are skipped. item stays null when no entry has the hard-coded appName,
            // which keeps the dialog hidden from a user who has already agreed.
            val item = list.firstOrNull { it != null && TextUtils.equals(it.appName, "年糕盒子") }
            if (checkAgreementAssign()) {
                val oldAgreementVersion = DBManager.getInstance().getLong(NICOBOX_USER_PRIVACY_AGREEMENT_UPDATE_VERSION)
                if(item != null && item.version > oldAgreementVersion && item.isPop == 1){
                    showPrivacyDialog(mContext,listener, item.version)
                }else{
                    listener?.onCheckNotShow()
                }
            } else {
                // Without a matching entry, the version recorded on agreement falls back to the
                // current date as a yyyyMMdd number, or 0 if formatting fails.
                showPrivacyDialog(mContext,listener, item?.version ?: formatToYYMMDD(System.currentTimeMillis()))
            }
        }

        /**
         * When the given context reports destroyed, the current top activity hosts the dialog
         * instead. If there is none, or it is also destroyed, the method returns without showing
         * anything and without calling the listener.
         */
        private fun showPrivacyDialog(mContext: Context, listener: UserPrivacyDialog.OnAgreementAgreeListener?, agreementVersion: Long){
            if (ActivityUtils.isDestroy(mContext)) {
                val topActivity = ActivityUtils.getTopActivity() ?: return
                if (ActivityUtils.isDestroy(topActivity)) return

                val dialog = NicoBoxUserPrivacyDialog(topActivity,listener,agreementVersion)
                dialog.show()
            } else {
                val dialog = NicoBoxUserPrivacyDialog(mContext,listener,agreementVersion)
                dialog.show()
            }
        }

        // 将时间转换成yyyyMMdd格式的数字，失败时返回0
        private fun formatToYYMMDD(milliseconds: Long): Long {
            return try {
                val dFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                dFormat.format(Date(milliseconds)).toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
    }

    /**
     * Set only when the host context is an Activity and initialisation succeeds; the dismiss
     * listener uses it to decide whether to release the bar.
     */
    private var immersionBar: ImmersionBar? = null
    /**
     * Time of the last accepted link tap, shared by both clickable spans.
     */
    private var lastClick: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.nicobox_layout_user_privacy_dialog)
        // Back presses and outside taps cannot close the dialog, so only the agree or disagree
        // buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initImmersionBar()

        initView()
        initListener()
    }

    private fun initImmersionBar() {
        try {
            if(mContext is Activity){
                immersionBar = ImmersionBar.with(mContext, this)
                immersionBar?.init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Registered even for non-Activity contexts. There immersionBar stays null, so the let
        // block and its Activity cast are skipped.
        setOnDismissListener {
            immersionBar?.let { ImmersionBar.destroy(mContext as Activity, this) }
            immersionBar = null
        }
    }

    //时间间隔
    fun checkLastClick(): Boolean{
        // Returns true at most once per second. With an accepted tap at time t, a tap at t+600 ms
        // is rejected without moving lastClick, and one at t+1000 ms is accepted. The first tap
        // always passes because lastClick starts at 0.
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClick) < TimeUnit.SECONDS.toMillis(1L)) {
            return false
        }
        lastClick = currentTime
        return true
    }

    fun initView() {
        //设置富文本-用户协议、隐私政策高亮显示
        val spanStr = "感谢您对年糕盒子一直以来的信任！我们依据最新的监管要求更新了" +
                "《用户协议》" + "和" + "《隐私政策》" + "" +
                "您可以在“家长中心--设置--关于我们--《隐私政策》” 中查看隐私政策），" +
                "特向您说明如下：\n\n" +
                "1、为向您提供交易和学习相关基本功能，我们会收集、使用必要的信息；\n\n" +
                "2、为保障您的账号与使用安全，您需要授权我们获取您的设备权限，您有权拒绝或取消授权，取消后将不影响您继续使用我们提供的其他服务；\n\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全；\n\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n\n" +
                "5、您可以查询、更正、删除您的个人信息，我们也提供账号注销的渠道。"

        //要高亮显示的部分
        val protocolText = "《用户协议》"
        val policyText = "《隐私政策》"

        val spannableStringBuilder = SpannableString(spanStr)
        // Both titles are in the constant text, so indexOf finds them. The policy title appears
        // twice, and only its first occurrence is styled and clickable.
        val currentProtocolIndex = spanStr.indexOf(protocolText)
        val currentPolicyIndex = spanStr.indexOf(policyText)

        val textColor = Color.parseColor("#455DD6")
        //利用String的indexOf方法找到跟随字符串在文本中首次出现的下标，作为span的开始位置和终点位置
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(textColor),
            currentProtocolIndex,
            currentProtocolIndex + protocolText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(textColor),
            currentPolicyIndex,
            currentPolicyIndex + policyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                // The tracking call below runs on every tap, including taps the one-second check
                // rejects.
                override fun onClick(widget: View) {
                    //用户协議
                    if (checkLastClick()) {
                        ARouterEx.Base.skipToNativeWebviewActivity(
                            AppUrlAddress.Nicobox.getUserAgreementUrl(), "用户协议"
                        ).navigation(mContext)
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // Not calling super stops ClickableSpan from applying its link color and
                // underline, so the ForegroundColorSpan color shows.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //取消下划线
                }
            }, currentProtocolIndex, currentProtocolIndex + protocolText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //隐私政策
                    if (checkLastClick()) {
                        ARouterEx.Base.skipToNativeWebviewActivity(
                            AppUrlAddress.Nicobox.getUserPrivacyUrl(), "隐私政策"
                        ).navigation(mContext)
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //取消下划线
                }
            },
            currentPolicyIndex,
            currentPolicyIndex + policyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; the transparent
        // highlight color hides the background flash on a tapped span.
        findViewById<TextView>(R.id.tv_agreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_agreement).text = spannableStringBuilder
        findViewById<TextView>(R.id.tv_agreement).highlightColor = ContextCompat.getColor(mContext, R.color.base_transparent)
    }

    fun initListener() {
        RxHelper.viewClick(findViewById<TextView>(R.id.tv_agree)) {
            // The flag and version are saved before the listener runs and the dialog closes. A
            // later checkShowPrivacyDialog then sees the user as agreed and compares new entries
            // against this version.
            DBManager.getInstance().save(NICOBOX_USER_PRIVACY_HAS_SHOW_DIALOG, true)

            DBManager.getInstance().save(NICOBOX_USER_PRIVACY_AGREEMENT_UPDATE_VERSION, agreementVersion)

            listener?.onAgreementAgree()
            dismiss()
        }

        RxHelper.viewClick(findViewById<TextView>(R.id.tv_disagree)) {
            // Nothing is saved here, so the dialog appears again on the next check.
            dismiss()
            ActivityUtils.closeApp()
        }
    }
}
