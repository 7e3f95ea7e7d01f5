/*
 * Runs a phone-number login screen: the user enters an 11-character phone and a 6-character code,
 * and taps to request an SMS code, log in, or start WeChat login. The presenter is built with this
 * activity and calls back through the SessionApi overrides to change the code button, focus and
 * loading dialog, or to finish the screen. Bind outcomes go to every listener in
 * BindListenerRegistry, which this activity joins in initListener and leaves in onDestroy. The
 * keyboardVisible flag follows SoftKeyboardHelper callbacks and decides whether the bottom bar is
 * lifted and whether the keyboard is reopened on resume.
 */
package com.dorrotor.app.guest.phonelogin

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import app.guest.bind.GuestBindPhoneWxDialog
import app.bind.BindListenerRegistry
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.guest.base.GuestBaseActivity
import com.dorrotor.app.guest.wxlogin.GuestWxLoginPresenter
import com.dorrotor.app.login.databinding.LoginActivityGuestPhoneLoginBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.LoginRouter
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.SoftKeyboardHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.dialog.DialogActionListener
import app.dialog.DialogClickDispatcher
import app.dialog.LoadingDialog
import app.dialog.NormalDialog
import app.onelogin.OneLoginManager
import app.api2.SessionApi
import app.exposure2.Tracker

/**
 * Registered under an ARouter path, so other screens can open it by that path string.
 */
@Route(path = "/login/guestPhoneLogin")
class GuestPhoneLoginActivity : GuestBaseActivity(), View.OnClickListener, SessionApi,
    GuestBindPhoneWxDialog.BindResultListener,
    BindListenerRegistry.BindListener {

    private lateinit var binding: LoginActivityGuestPhoneLoginBinding
    /**
     * Created in onCreate with this activity as its view; nullable, so every call goes through a
     * safe call.
     */
    private var presenter: GuestPhoneLoginPresenter? = null
    /**
     * Keeps the dialog shown in onRelease so onDestroy can dismiss it.
     */
    private var bindDialog: GuestBindPhoneWxDialog? = null
    /**
     * Set by the keyboard callbacks, and also set early by restoreFocusState's runnables, so focus
     * listeners and delayed runnables don't call showKeyboard a second time.
     */
    private var keyboardVisible = false
    private lateinit var keyboardHelper: SoftKeyboardHelper
    /**
     * Set on each WeChat tap; only the delayed runnable in onClick clears it.
     */
    private var wxLoginPending = false

    /**
     * Also used as pageTitle; both values go to every tracker call.
     */
    private val pageName = "手机快速登录页"
    private val pageTitle = pageName

    /**
     * The binding must be inflated before the presenter and initListener, because both touch
     * binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityGuestPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        presenter = GuestPhoneLoginPresenter(this)
        initListener()
        initLoginButtonState()
        focusPhoneInput()

        Tracker.CommonTracker.trackPageView(pageTitle, pageName)
    }

    /**
     * The two checks are independent, so both can fire. The phone branch opens the bind page with
     * bindType 1. The WeChat branch shows a dialog that reports back to this activity through
     * onBindResult or onBindDismissed.
     */
    override fun onRelease() {
        if (UserPrefs.isPhoneLogin(this) && !UserPrefs.isPhoneBound(this)) {
            LoginRouter.buildGuestPhoneBind("登录流程")
                .withInt("bindType", 1)
                .navigation(this)
        }

        if (UserPrefs.isWxLogin(this) && !UserPrefs.isWxBound(this)) {
            val dialog = GuestBindPhoneWxDialog(this)
            bindDialog = dialog
            dialog.setScene(1)
            dialog.setListenerAndSource(this, "登录流程")
            dialog.show()
        }
    }

    /**
     * Leaving the registry stops later broadcasts from reaching a destroyed activity. An exception
     * from dismiss is printed, not thrown, and bindDialog is then left set.
     */
    override fun onDestroy() {
        super.onDestroy()
        BindListenerRegistry.removeListener(this)

        try {
            bindDialog?.dismiss()
            bindDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        // Because this activity is itself registered, the loops in onBindResult, onBindDismissed,
        // onSkipLogin and onLoginAborted also call its own listener methods.
        BindListenerRegistry.addListener(this)

        keyboardHelper = SoftKeyboardHelper(this)
        keyboardHelper.setListener(object : SoftKeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
                keyboardVisible = true
                setBottomMargin(height)
            }

            override fun onKeyboardHidden() {
                keyboardVisible = false
                resetKeyboardState()
            }
        })

        // Opens the keyboard for the focused field only when none is already known to be showing.
        binding.etCode.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && !keyboardVisible) {
                SoftKeyboardHelper.showKeyboard(this@GuestPhoneLoginActivity, binding.etCode)
            }
        }

        binding.etAccount.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus && !keyboardVisible) {
                SoftKeyboardHelper.showKeyboard(this@GuestPhoneLoginActivity, binding.etAccount)
            }
        }

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Example: with 11 phone characters and code "123456", the code button and login
            // button are both selected. With 10 characters both are cleared. With 11 characters
            // but a 5-character code, the login button keeps its previous state.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 11) {
                    setRememberMe(true)
                    if (binding.etCode.getText().toString().trim { it <= ' ' }.length == 6) {
                        setLoginButtonEnabled(true)
                    }
                } else {
                    setRememberMe(false)
                    setLoginButtonEnabled(false)
                }
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The code must be 6 characters and the phone field must be 11 characters, matching
                // the phone watcher's rule.
                if (s.toString().length == 6 && binding.etAccount.getText().toString().length == 11) {
                    setLoginButtonEnabled(true)
                } else {
                    setLoginButtonEnabled(false)
                }
            }
        })

        binding.tvGetCode.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)

        binding.ivWxLogin.setOnClickListener(this)
        binding.tvWxLogin.setOnClickListener(this)

        binding.rootContainer.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)

        // These three links use RxHelper click binding instead of going through onClick.
        RxHelper.bindClick({ openUserAgreement() }, binding.tvContract)
        RxHelper.bindClick({ openPrivacyPolicy() }, binding.tvLoginPolicy)
        RxHelper.bindClick({ openChildInfoPolicy() }, binding.tvPrivacy)
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard for whichever field kept focus, because onPause cleared
        // keyboardVisible.
        restoreFocusState()
    }

    override fun onPause() {
        super.onPause()
        // Drops the bottom margin and the flag, so the next resume treats the keyboard as hidden.
        resetKeyboardState()
    }

    /**
     * Allows SMS requests again and restores the default label in the selected state.
     */
    override fun logout() {
        presenter?.canRequestSms = true
        binding.tvGetCode.setText(R.string.base_login_get_code)
        binding.tvGetCode.setSelected(true)
    }

    override fun getAccount(): String {
        // The trim removes leading and trailing characters up to and including space, so control
        // characters go too.
        return binding.etAccount.getText().toString().trim { it <= ' ' }
    }

    override fun getToken(): String {
        return binding.etCode.getText().toString().trim { it <= ' ' }
    }

    /**
     * The label shows userId divided by 1000; for example 59000 displays 59. SMS requests are
     * blocked until logout sets canRequestSms back to true.
     */
    override fun setUserId(userId: Long) {
        try {
            presenter?.canRequestSms = false
            binding.tvGetCode.setText(String.format("已发送 %ds", userId / 1000))
            binding.tvGetCode.setSelected(false)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    override fun setRememberMe(remember: Boolean) {
        // While requests are blocked, phone edits must not overwrite the label set by setUserId.
        if (presenter?.canRequestSms == false) {
            return
        }
        binding.tvGetCode.setText(resources.getString(R.string.base_login_get_code))
        binding.tvGetCode.setSelected(remember)
    }

    override fun setLoggedIn(loggedIn: Boolean) {
        // True moves focus to the code field, whose focus listener then opens the keyboard.
        if (loggedIn) {
            binding.etCode.requestFocus()
        } else {
            binding.etCode.clearFocus()
        }
    }

    /**
     * Closes the OneLogin page and sends onUnbindSuccess to every listener before finishing; this
     * activity's own handler is a no-op.
     */
    override fun onRefresh() {
        OneLoginManager.closeLoginPage()
        for (listener in BindListenerRegistry.getListeners()) {
            listener.onUnbindSuccess()
        }
        finish()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Also called from the WeChat timeout runnable to hide the loading dialog.
        if (isVisible) {
            LoadingDialog.showLoadingAsync(this, "登录中...")
        } else {
            LoadingDialog.dismissLoading()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // The code, login and WeChat branches all stop at isAgreementChecked, which has already
        // shown a toast if the box is unchecked.
        if (id == R.id.tv_get_code) {
            if (!isAgreementChecked()) return

            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName("获取验证码")
                    .pageName(pageName)
                    .pageTitle(pageTitle)
            )
            presenter?.requestSmsCode()
        } else if (id == R.id.btn_login) {
            if (!isAgreementChecked()) return

            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName("登录")
                    .pageName(pageName)
                    .pageTitle(pageTitle)
            )
            SoftKeyboardHelper.hideKeyboard(this, binding.rootContainer)
            // Runs whatever the login button's selected state is; this branch does not check it.
            presenter?.phoneLogin()
        } else if (id == R.id.iv_wx_login || id == R.id.tv_wx_login) {
            if (!isAgreementChecked()) return

            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName("微信登录")
                    .pageName(pageName)
                    .pageTitle(pageTitle)
            )

            // Example: after a tap, if nothing else has run within 1500 ms, the runnable hides the
            // loading dialog and clears the flag. A second tap queues a second runnable, which
            // then finds the flag already cleared, unless a later tap has set it again.
            wxLoginPending = true
            if (presenter is GuestWxLoginPresenter) {
                (presenter as GuestWxLoginPresenter).wxLogin()
            }
            binding.ivWxLogin.postDelayed(Runnable {
                if (wxLoginPending) {
                    onVisibilityChanged(false)
                    wxLoginPending = false
                }
            }, 1500)
        } else if (id == binding.rootContainer.id) {
            binding.etAccount.clearFocus()
            binding.etCode.clearFocus()
            SoftKeyboardHelper.hideKeyboard(this, v)
            resetKeyboardState()
        } else if (id == R.id.iv_back) {
            SoftKeyboardHelper.hideKeyboard(this, binding.rootContainer)
            onLoginAborted()
        } else if (id == R.id.tv_skip) {
            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName("跳过")
                    .pageName(pageName)
                    .pageTitle(pageTitle)
            )
            SoftKeyboardHelper.hideKeyboard(this, binding.rootContainer)
            onSkipLogin()
        }
    }

    /**
     * On success with a null res, no listener is told anything, but the screen still finishes.
     */
    override fun onBindResult(success: Boolean, res: BindResultRes?) {
        OneLoginManager.closeLoginPage()
        for (listener in BindListenerRegistry.getListeners()) {
            if (success) {
                res?.let { listener.onBindResult(it) }
            } else {
                listener.onBindFailed()
            }
        }
        finish()
    }


    /**
     * As a registry listener, this screen finishes on any bind result or failure sent by another
     * registered component.
     */
    override fun onBindResult(res: BindResultRes) {
        finish()
    }

    override fun onBindFailed() {
        finish()
    }


    override fun onUnbindSuccess() {}

    /**
     * A dismissed bind dialog counts as a failure for every listener.
     */
    override fun onBindDismissed() {
        OneLoginManager.closeLoginPage()
        for (listener in BindListenerRegistry.getListeners()) {
            listener.onBindFailed()
        }
        finish()
    }

    override fun onBindCancelled() {}

    private fun onSkipLogin() {
        OneLoginManager.closeLoginPage()
        for (listener in BindListenerRegistry.getListeners()) {
            listener.onBindCancelled()
        }
        finish()
    }

    private fun onLoginAborted() {
        for (listener in BindListenerRegistry.getListeners()) {
            listener.onBindCancelled()
        }
        finish()
    }

    /**
     * The hardware back key finishes without notifying listeners, unlike the back icon, and still
     * passes the event to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun focusPhoneInput() {
        binding.etAccount.requestFocus()
    }

    private fun initLoginButtonState() {
        setLoginButtonEnabled(false)
    }

    /**
     * Returns the checkbox state, so callers can return early when it is unchecked.
     */
    private fun isAgreementChecked(): Boolean {
        val checked = binding.checkbox.isChecked
        if (!checked) {
            ToastUtils2.showDefaultToast("请先阅读并同意用户协议和隐私政策哦~")
        }
        return checked
    }

    /**
     * "Enabled" is shown only through the selected state; the click listener stays active.
     */
    fun setLoginButtonEnabled(enabled: Boolean) {
        binding.btnLogin.setSelected(enabled)
    }

    /**
     * Assumes llBottom sits in a RelativeLayout; any other parent makes the cast throw.
     */
    private fun setBottomMargin(bottomMargin: Int) {
        val params = binding.llBottom.getLayoutParams() as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, bottomMargin)
        binding.llBottom.setLayoutParams(params)
        binding.llBottom.requestLayout()
    }

    /**
     * If both fields somehow have focus, the account field wins. Its delay is 1000 ms, against 600
     * ms for the code field. The flag is set before showKeyboard so that focus listeners don't
     * open it again.
     */
    private fun restoreFocusState() {
        if (keyboardVisible) return

        if (binding.etAccount.hasFocus()) {
            MainThreadUtils.getMainHandler()
                .postDelayed(Runnable {
                    if (!keyboardVisible) {
                        keyboardVisible = true
                        SoftKeyboardHelper.showKeyboard(this@GuestPhoneLoginActivity, binding.etAccount)
                    }
                }, 1000)
        } else if (binding.etCode.hasFocus()) {
            MainThreadUtils.getMainHandler()
                .postDelayed(Runnable {
                    if (!keyboardVisible) {
                        keyboardVisible = true
                        SoftKeyboardHelper.showKeyboard(this@GuestPhoneLoginActivity, binding.etCode)
                    }
                }, 600)
        }
    }

    /**
     * Called both when the keyboard hides and on pause, so the bottom bar returns to margin 0.
     */
    private fun resetKeyboardState() {
        setBottomMargin(0)
        keyboardVisible = false
    }

    /**
     * Uses a fixed address with a title. The other two policies take their addresses from ApiUrls
     * through the encoded web route.
     */
    private fun openUserAgreement() {
        PostcardRouter.buildWebRoute("https://m.parenting.example/app/agreement", "用户协议")
            .navigation(this)
    }

    private fun openPrivacyPolicy() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.loginPrivacyUrl())
            .navigation(this)
    }

    private fun openChildInfoPolicy() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.privacyUrl())
            .navigation(this)
    }

    /**
     * The neutral callback just dismisses the dialog; the positive and negative callbacks go
     * through DialogClickDispatcher with this listener.
     */
    internal class WxNotInstalledDialogListener : DialogActionListener {
        override fun onNeutralClick(dialog: Dialog?, v: View?) {
            dialog?.dismiss()
        }

        override fun onPositiveClick(dialog: Dialog?, v: View?) {
            DialogClickDispatcher.dispatchPositiveClick(this, dialog, v)
        }

        override fun onNegativeClick(dialog: Dialog?, v: View?) {
            DialogClickDispatcher.dispatchNegativeClick(this, dialog, v)
        }
    }

    /**
     * Shows a single-button notice that can't be cancelled by touching outside; its listener
     * dismisses the dialog on the neutral callback.
     */
    override fun onReset() {
        NormalDialog.NormalDialogBuilder(this)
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
            .setListener(WxNotInstalledDialogListener())
            .build()
            .show()
    }
}
