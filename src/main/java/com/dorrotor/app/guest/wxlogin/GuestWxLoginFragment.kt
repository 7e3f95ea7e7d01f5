/*
 * Runs the guest login screen, which offers one-click login, phone login, WeChat login, agreement
 * links and a skip action. `onCreateView` inflates the binding and wires every click through
 * `RxHelper.d`. The presenter is created in `onCreate` and receives WeChat login and one-click
 * tokens. The `StateCallback` overrides show the not-installed dialog, toggle the loading dialog
 * and start the post-login bind steps. Outcomes go to the host activity only if it implements
 * `BindListenerRegistry.BindListener`; otherwise they are dropped silently.
 */
package com.dorrotor.app.guest.wxlogin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.guest.bind.GuestBindPhoneWxDialog
import app.callback2.StateCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.guest.GuestBaseFragment
import com.dorrotor.app.login.databinding.LoginFragmentActivateWxloginNewBinding
import app.bind.BindListenerRegistry
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.LoginRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.dialog.DialogActionListener
import app.dialog.LoadingDialog
import app.dialog.NormalDialog
import app.onelogin.OneLoginManager

@Route(path = "/login/activate_login")
class GuestWxLoginFragment : GuestBaseFragment(), StateCallback,
    GuestBindPhoneWxDialog.BindResultListener {

    private lateinit var binding: LoginFragmentActivateWxloginNewBinding
    /**
     * Stays null until `onCreate`, so `?.` calls made before then do nothing.
     */
    var presenter: GuestWxLoginPresenter? = null
        private set

    /**
     * When null, the skip button only records the click.
     */
    var skipListener: SkipListener? = null
    var oneClickVisible = true
    var agreementVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = GuestWxLoginPresenter(this)
        trackPageView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFragmentActivateWxloginNewBinding.inflate(inflater, container, false)
        initListeners()
        return binding.root
    }

    private fun initListeners() {
        // Both flags are read only here, so they must be set before the view is created. INVISIBLE
        // keeps the view's layout space.
        binding.tvOneLogin.visibility = if (oneClickVisible) View.VISIBLE else View.INVISIBLE
        binding.tvTitle.visibility = if (agreementVisible) View.VISIBLE else View.INVISIBLE

        val tvCheck = binding.checkbox
        // A tap on `flCheck` flips the checkbox through `toggleChecked` rather than relying on the
        // checkbox's own click handling.
        RxHelper.d(Runnable { toggleChecked(tvCheck) }, binding.flCheck)

        // 默认不勾选
        tvCheck.isChecked = false

        // 一键登录
        RxHelper.d(Runnable { onOneKeyLoginClicked() }, binding.tvOneLogin)
        // 手机登录注册
        RxHelper.d(Runnable { onPhoneRegisterClicked() }, binding.tvPhoneLogin2)
        // 微信授权登陆
        RxHelper.d(Runnable { onWeChatLoginClicked() }, binding.tvWeixinLogin)

        // 打开用户协议
        RxHelper.d(Runnable { openUserAgreement() }, binding.tvContract)

        // 打开隐私协议
        RxHelper.d(Runnable { openPrivacyPolicy() }, binding.tvPrivacy)

        // Opens `loginPrivacyUrl` as an encoded web route, like the privacy link above.
        RxHelper.d(Runnable { openChildPrivacyPolicy() }, binding.tvLoginPolicy)

        // 跳过登录
        RxHelper.d(Runnable { onSkipClicked() }, binding.llLookLook)
    }

    private fun onOneKeyLoginClicked() {
        trackElementClick("一键登录")
        // This path does not check the agreement box; only the WeChat button does.
        when {
            // 大屏
            ScreenUtils.isLargeScreen(context) -> {
                openPhoneBindPage()
            }
            else -> {
                // Runs the `OneLoginManager` flow, not the presenter's `wxLogin`.
                authorizeWeChat()
            }
        }
    }

    private fun onPhoneRegisterClicked() {
        trackElementClick("手机登录注册")
        openPhoneBindPage()
    }

    private fun onWeChatLoginClicked() {
        trackElementClick("微信登录")
        // `isAgreementChecked` already shows the toast when the box is unticked, so returning here
        // is all that is needed.
        if (!isAgreementChecked()) {
            return
        }
        presenter?.wxLogin()
    }

    private fun openUserAgreement() {
        // The path is appended to `baseUrl()` as is, so `baseUrl()` must end with a slash for the
        // link to resolve.
        val url = ApiUrls.baseUrl() + "app/agreement"
        PostcardRouter.buildWebRoute(url, "用户协议")
            .navigation(context)
    }

    private fun openPrivacyPolicy() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.privacyUrl())
            .navigation(context)
    }

    private fun openChildPrivacyPolicy() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.loginPrivacyUrl())
            .navigation(context)
    }

    private fun onSkipClicked() {
        trackElementClick("跳过")
        skipListener?.onSkip()
    }

    private fun openPhoneBindPage() {
        LoginRouter.buildGuestPhoneLogin()
            .navigation(context)
    }

    /**
     * Has a side effect: a false result also shows a toast asking the user to accept the
     * agreements.
     */
    private fun isAgreementChecked(): Boolean {
        val checked = binding.checkbox.isChecked
        if (!checked) {
            ToastUtils2.showDefaultToast("请先阅读并同意用户协议和隐私政策哦~")
        }
        return checked
    }

    private fun toggleChecked(view: CheckBox) {
        view.isChecked = !view.isChecked
    }

    private fun authorizeWeChat() {
        // The steps run in this order: `init`, then `startLogin(0)` once pre-login succeeds, then
        // the token goes to the presenter. A failure falls back to the phone login page, and
        // closing the page reports `onBindCancelled` to the host.
        OneLoginManager.init(object : OneLoginManager.OneLoginListener{
            override fun onPreLoginSuccess() {
                OneLoginManager.startLogin(0)
            }

            override fun onTokenSuccess(token: String) {
                presenter?.getOneLoginAccount(token)
            }

            override fun onLoginFailed() {
                openPhoneBindPage()
            }

            override fun onLoginPageDismissed() {
                val actResult = activity as? BindListenerRegistry.BindListener?
                actResult?.onBindCancelled()
            }
        })
    }

    /**
     * Only the neutral callback dismisses the dialog; the other two are left empty.
     */
    private class DialogDismissListener : DialogActionListener {
        override fun onNegativeClick(dialog: Dialog?, view: View?) {
        }

        override fun onNeutralClick(dialog: Dialog?, view: View?) {
            if (dialog != null) {
                dialog.dismiss()
            }
        }

        override fun onPositiveClick(dialog: Dialog?, view: View?) {
        }
    }

    /**
     * Touching outside does not close this dialog, so the single button wired to
     * `DialogDismissListener` is what closes it.
     */
    override fun onReset() {
        NormalDialog.NormalDialogBuilder(context)
            .setDimAmount(0.05f)
            .setWidthRatio(0.65f)
            .setTitleVisible(false)
            .setContent("您还没有安装微信")
            .setContentColor(R.color.base_222222)
            .setContentSize(15)
            .setMidButtonOnly(true)
            .setMidText("知道了")
            .setMidColor(R.color.base_black000)
            .setCancelOnTouchOutside(false)
            .setListener(DialogDismissListener())
            .build()
            .show()
    }

    /**
     * Closes the one-login page as well, then reports the bind as failed rather than cancelled.
     */
    override fun onBindDismissed() {
        OneLoginManager.closeLoginPage()

        // 触发绑定失败回调
        (activity as? BindListenerRegistry.BindListener)?.onBindFailed()
    }

    /**
     * `requireActivity()` throws if the fragment is no longer attached when this runs.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if(visible) {
            LoadingDialog.showLoadingAsync(requireActivity(), "登录中...")
        } else {
            LoadingDialog.dismissLoading()
        }
    }

    /**
     * Only reports `onUnbindSuccess` to the host; nothing on this screen changes.
     */
    override fun onRefresh() {
        val actResult = activity as? BindListenerRegistry.BindListener?
        actResult?.onUnbindSuccess()
    }

    /**
     * The two checks are independent, so when both hold, the phone bind page opens and the bind
     * dialog is also shown.
     */
    override fun onRelease() {
        if (UserPrefs.isPhoneLogin(context) && !UserPrefs.isPhoneBound(context)) {
            LoginRouter.buildGuestPhoneBind("登录流程")
                .withInt("bindType", 1)
                .navigation(context)
        }

        if (UserPrefs.isWxLogin(context) && !UserPrefs.isWxBound(context)) {
            // The dialog is attached to the top activity on the stack; if there is none, no dialog
            // appears.
            val act = ActivityStackUtils.getTopActivity()
            act?.let {
                 GuestBindPhoneWxDialog(act).apply {
                     setScene(1)
                     // This fragment is the dialog's listener, so the result comes back through
                     // `onBindResult` or `onBindDismissed`.
                     setListenerAndSource(this@GuestWxLoginFragment, "登录流程")
                     show()
                 }
            }
        }
    }

    override fun onBindResult(bindSuccess: Boolean, bindWxRes: BindResultRes?) {
        // The one-login page is closed first, whatever the outcome.
        OneLoginManager.closeLoginPage()

        val actResult = activity as? BindListenerRegistry.BindListener?
        if (bindSuccess) {
            // The host's BindListener takes a non-null result; a null one is not passed on.
            bindWxRes?.let { actResult?.onBindResult(it) }
        } else {
            // Any unsuccessful result, whatever `bindWxRes` holds, is reported as `onBindFailed`.
            actResult?.onBindFailed()
        }
    }

    interface SkipListener {
        fun onSkip()
    }
}
