/*
 * Lets a guest user bind a phone number by typing it and an SMS code, then hands both to a
 * GuestBindPhoneWxDialog that performs the bind and reports back through onBindResult or
 * onBindDismissed. Every outcome is broadcast to each listener in BindListenerRegistry, with
 * onBindResult on success and onBindFailed otherwise, and the page then finishes. The exception is
 * a failure that is deferred until the user presses back. Two text watchers keep the get-code and
 * submit buttons lit only for an 11-character phone and a 6-character code. The keyboardShown flag
 * is shared by the keyboard listener, the focus listeners and onResume, so the keyboard is shown
 * once and the bottom bar follows its height.
 */
package com.dorrotor.app.guest.phonebind

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.account.AccountCallback
import app.bind.BindListenerRegistry
import app.config.ApiUrls
import app.exposure2.Tracker
import com.dorrotor.app.guest.base.GuestBaseActivity
import app.guest.bind.GuestBindPhoneWxDialog
import com.dorrotor.app.login.databinding.LoginActivityGuestPhoneBindBinding
import account.login.AccountLoginManager
import app.onelogin.OneLoginManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.SoftKeyboardHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 游客绑定手机号页
 */
@Route(path = "/login/guestPhoneBind")
class GuestPhoneBindActivity : GuestBaseActivity(), View.OnClickListener, AccountCallback,
    GuestBindPhoneWxDialog.BindResultListener {

    /**
     * Assigned in onCreate; finish() and the listeners read it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: LoginActivityGuestPhoneBindBinding
    /**
     * Its canRequestSms flag is cleared by onUserIdChanged, set by onLogout and read by
     * onLoginStateChanged.
     */
    private var presenter: GuestPhoneBindPresenter? = null
    private var keyboardHelper: SoftKeyboardHelper? = null

    /**
     * Filled from the intent by the generated syringe; it drives isBindFlow and is passed to the
     * dialog as its source.
     */
    @Autowired
    @JvmField
    var fromType: String? = null

    /**
     * Only the value 1 lets a failed bind close the page at once; the default -1 defers the
     * failure to the back press.
     */
    @Autowired
    @JvmField
    var bindType: Int = -1

    /** 键盘是否已弹起过，防止重复触发 */
    private var keyboardShown = false

    /** 绑定未成功且页面未关闭时置位，返回时通知监听者 */
    private var pendingFinish = false

    /**
     * A new dialog is created on each submit and replaces the previous one.
     */
    private var loadingDialog: GuestBindPhoneWxDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityGuestPhoneBindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must precede updateViewVisibility, which reads fromType through isBindFlow.
        ARouter.getInstance().inject(this)

        presenter = GuestPhoneBindPresenter(this)
        initListener()
        updateViewVisibility()
        focusPhoneInput()

        Tracker.CommonTracker.trackPageView("", "")
        SessionHelper.setSkipBind(this@GuestPhoneBindActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理 loading Dialog
        try {
            // Exceptions from dismissing are caught and printed so destruction still completes.
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Resetting here clears keyboardShown, so the onResume call to restoreFocusedInput can
        // show the keyboard again.
        resetKeyboardLayout()
    }

    override fun onResume() {
        super.onResume()
        restoreFocusedInput()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 强制绑定流程中按状态拦截返回
        if (isBindFlow && SessionHelper.getSkipBindPhoneStatus(this) != 1) {
            // In the bind flow, back is ignored unless the skip status is 1, which is also the
            // status that shows the skip button.
            return
        }

        // Listeners hear onBindFailed only when the login page is not shown or a failure was
        // deferred; otherwise the page closes silently.
        if (!OneLoginManager.isLoginPageShown || pendingFinish) {
            for (listener in BindListenerRegistry.getListeners()) {
                listener.onBindFailed()
            }
        }
        if (!isFinishing) {
            finish()
        }
    }

    override fun onBindResult(success: Boolean, res: BindResultRes?) {
        // 绑定结果返回时隐藏键盘
        SoftKeyboardHelper.hideKeyboard(this, binding.etAccount)
        // Both fields are hidden because either may hold focus.
        SoftKeyboardHelper.hideKeyboard(this, binding.etCode)

        if (success) {
            OneLoginManager.closeLoginPage()
            for (listener in BindListenerRegistry.getListeners()) {
                // A null res means listeners get nothing, yet the page still finishes.
                res?.let { listener.onBindResult(it) }
            }
            if (!isFinishing) {
                finish()
            }
        } else {
            // A failure with bindType 1 and skip status other than 2 is reported at once. With
            // bindType -1, pendingFinish is set and the page stays open for another try.
            if (bindType == 1 &&
                SessionHelper.getSkipBindPhoneStatus(this@GuestPhoneBindActivity) != 2) {
                OneLoginManager.closeLoginPage()
                for (listener in BindListenerRegistry.getListeners()) {
                    listener.onBindFailed()
                }
                if (!isFinishing) {
                    finish()
                }
            } else {
                // 标记，返回时再通知监听者
                pendingFinish = true
            }
        }
    }

    override fun onBindDismissed() {
        OneLoginManager.closeLoginPage()
        notifyListenersAndFinish()
    }

    /**
     * The keyboard is hidden and the bottom margin reset on every finish path, including back,
     * skip and a bind result.
     */
    override fun finish() {
        super.finish()
        SoftKeyboardHelper.hideKeyboard(this, binding.etAccount)
        SoftKeyboardHelper.hideKeyboard(this, binding.etCode)
        resetKeyboardLayout()
    }

    override fun onUserIdChanged(userId: Long) {
        try {
            // With canRequestSms false, onLoginStateChanged returns early, so the watchers cannot
            // overwrite the text set here.
            presenter?.canRequestSms = false
            binding.tvGetCode.text = String.format("", userId / 1000)
            binding.tvGetCode.isSelected = false
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onLoginStateChanged(loginSuccess: Boolean) {
        // A null presenter does not compare equal to false, so the update goes ahead.
        if (presenter?.canRequestSms == false) {
            return
        }
        binding.tvGetCode.text = resources.getString(R.string.base_login_get_code)
        // The get-code button is lit only when the phone watcher reports an 11-character number or
        // onLogout forces it.
        binding.tvGetCode.isSelected = loginSuccess
    }

    override fun onLogout() {
        // Re-enables requests and lights the button regardless of the current phone length.
        presenter?.canRequestSms = true
        onLoginStateChanged(true)
    }

    override fun onPrivacyChanged(accept: Boolean) {
        if (accept) {
            binding.etCode.requestFocus()
        } else {
            binding.etCode.clearFocus()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.tv_get_code) {
            // Both actions are gated on the agreement checkbox, which shows its own toast when it
            // is unchecked.
            if (isAgreementChecked()) {
                trackElementClick("")
                presenter?.requestSmsCode()
            }
        } else if (viewId == R.id.btn_bind) {
            if (isAgreementChecked()) {
                // Only emptiness is checked here; format checks happen in submitBind.
                if (TextUtils.isEmpty(binding.etAccount.text)) {
                    ToastUtils.showDefaultToast("请输入手机号")
                } else if (TextUtils.isEmpty(binding.etCode.text)) {
                    ToastUtils.showDefaultToast("")
                } else {
                    submitBind()
                }
            }
        } else if (viewId == binding.rootContainer.id) {
            // A tap on the background clears focus from both fields and drops the bottom bar back
            // to its resting position.
            binding.etAccount.clearFocus()
            binding.etCode.clearFocus()
            SoftKeyboardHelper.hideKeyboard(this, view)
            resetKeyboardLayout()
        } else if (viewId == R.id.tv_skip) {
            onSkipClicked()
        } else if (viewId == R.id.iv_back) {
            onBackClicked()
        }

        // Runs for every click, including ones rejected above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initListener() {
        // 键盘显示/隐藏监听
        keyboardHelper = SoftKeyboardHelper(this)
        keyboardHelper?.setListener(object : SoftKeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                keyboardShown = true
                // The bottom bar is lifted by exactly the reported keyboard height.
                setBottomMargin(keyboardHeight)
            }

            override fun onKeyboardHidden() {
                resetKeyboardLayout()
            }
        })

        binding.etCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !keyboardShown) {
                // keyboardShown stops a second show request when focus moves while the keyboard is
                // already up.
                SoftKeyboardHelper.showKeyboard(this@GuestPhoneBindActivity, binding.etCode)
            }
        }
        binding.etAccount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !keyboardShown) {
                SoftKeyboardHelper.showKeyboard(this@GuestPhoneBindActivity, binding.etAccount)
            }
        }

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // For example, 11 phone characters plus a trimmed 6-character code lights both
                // buttons, while 10 characters turns both off.
                if (s.toString().length == 11) {
                    onLoginStateChanged(true)

                    val codeText = binding.etCode.text.toString().trim { it <= ' ' }
                    if (codeText.length == 6) {
                        setSubmitEnabled(true)
                    }
                } else {
                    onLoginStateChanged(false)
                    setSubmitEnabled(false)
                }
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // This mirrors the phone watcher, so whichever field changes last decides the
                // submit state.
                if (s.toString().length == 6 && binding.etAccount.text.toString().length == 11) {
                    setSubmitEnabled(true)
                } else {
                    setSubmitEnabled(false)
                }
            }
        })

        binding.tvGetCode.setOnClickListener(this)
        binding.btnBind.setOnClickListener(this)
        binding.rootContainer.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        // 用户协议点击
        RxHelper.d(Runnable {
            PostcardRouter.buildWebRoute("https://m.parenting.example/app/agreement", "")
                .navigation(this@GuestPhoneBindActivity)
        }, binding.tvContract)

        // 隐私政策点击
        RxHelper.d(Runnable {
            PostcardRouter.buildEncodedWebRoute(ApiUrls.privacyUrl())
                .navigation(this@GuestPhoneBindActivity)
        }, binding.tvPrivacy)
    }

    /**
     * 绑定流程中隐藏返回，按状态显示跳过；
     * 非绑定流程显示返回，隐藏跳过
     */
    private fun updateViewVisibility() {
        // Submit starts unlit and only the watchers light it.
        setSubmitEnabled(false)
        if (isBindFlow) {
            binding.tvSkip.visibility =
                if (SessionHelper.getSkipBindPhoneStatus(this) == 1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            binding.ivBack.visibility = View.INVISIBLE
        } else {
            binding.tvSkip.visibility = View.INVISIBLE
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    /**
     * 默认焦点在输入手机号框上，页面加载后自动弹出键盘
     */
    private fun focusPhoneInput() {
        // Gaining focus fires the etAccount focus listener, which shows the keyboard while
        // keyboardShown is false.
        binding.etAccount.requestFocus()
    }

    private fun restoreFocusedInput() {
        if (keyboardShown) {
            return
        }
        if (binding.etAccount.hasFocus()) {
            // The phone field waits 1000 ms and the code field 600 ms. The recheck inside each
            // runnable avoids a second show if the keyboard listener fired meanwhile.
            MainThreadUtils.getMainHandler().postDelayed({
                if (!keyboardShown) {
                    keyboardShown = true
                    SoftKeyboardHelper.showKeyboard(this@GuestPhoneBindActivity, binding.etAccount)
                }
            }, 1000)
        } else if (binding.etCode.hasFocus()) {
            MainThreadUtils.getMainHandler().postDelayed({
                if (!keyboardShown) {
                    keyboardShown = true
                    SoftKeyboardHelper.showKeyboard(this@GuestPhoneBindActivity, binding.etCode)
                }
            }, 600)
        }
    }

    /**
     * 调整 llBottom 的底部间距，使其位于键盘上方
     */
    fun setBottomMargin(bottomMargin: Int) {
        // The cast assumes llBottom sits in a RelativeLayout; for example, an 800 px keyboard
        // leaves the bar 800 px above the bottom.
        val params = binding.llBottom.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, bottomMargin)
        binding.llBottom.layoutParams = params
        binding.llBottom.requestLayout()
    }

    /**
     * 收起键盘后复位 llBottom 到原始位置
     */
    private fun resetKeyboardLayout() {
        setBottomMargin(0)
        // Clearing the flag lets the next focus change or resume show the keyboard again.
        keyboardShown = false
    }

    override fun getAccount(): String {
        // Trimming with it <= ' ' strips spaces and control characters at both ends.
        return binding.etAccount.text.toString().trim { it <= ' ' }
    }

    fun getCode(): String {
        return binding.etCode.text.toString().trim { it <= ' ' }
    }

    private fun submitBind() {
        try {
            val account = getAccount()
            val code = getCode()

            val userId = SessionHelper.getUserId()
            // A user id of zero or less stops the submit before the phone and code are validated.
            if (userId <= 0L) {
                ToastUtils.showDefaultToast("")
                return
            }

            // A false result from either validator aborts silently here.
            if (!AccountLoginManager.checkPhoneNumber(account)) {
                return
            }
            if (!AccountLoginManager.checkVerifyCode(code)) {
                return
            }

            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showDefaultToast("")
                return
            }

            trackElementClick("")

            // The dialog gets this activity as its BindResultListener, so its outcome returns
            // through onBindResult or onBindDismissed.
            loadingDialog = GuestBindPhoneWxDialog(this).apply {
                setScene(2)
            }
            loadingDialog?.setPhoneAndCode(account, code)
            loadingDialog?.setListenerAndSource(this@GuestPhoneBindActivity, fromType)
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 校验协议勾选框，未勾选时提示
     */
    private fun isAgreementChecked(): Boolean {
        val checked = binding.checkbox.isChecked
        if (!checked) {
            ToastUtils.showDefaultToast("请先阅读并同意用户协议和隐私政策哦~")
        }
        return checked
    }

    /**
     * 刷新按钮点亮状态
     */
    fun setSubmitEnabled(enabled: Boolean) {
        // The lit state uses isSelected rather than isEnabled, so the button keeps taking clicks
        // and onClick re-checks the fields.
        binding.btnBind.isSelected = enabled
    }

    /**
     * 是否是强制绑定流程
     */
    private val isBindFlow: Boolean
        get() = "" == fromType

    private fun trackElementClick(elementName: String) {
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName("")
                .pageTitle("")
        )
    }

    private fun onBackClicked() {
        // Unlike onBackPressed, the back icon reports failure unconditionally.
        notifyListenersAndFinish()
    }

    private fun onSkipClicked() {
        // Skipping closes the login page, records the skip marker again and then reports failure
        // like back does.
        OneLoginManager.closeLoginPage()
        trackElementClick("")
        SessionHelper.setSkipBind(this)
        notifyListenersAndFinish()
    }

    /**
     * 通知 listener 绑定失败并关闭页面
     */
    private fun notifyListenersAndFinish() {
        for (listener in BindListenerRegistry.getListeners()) {
            listener.onBindFailed()
        }
        // The isFinishing check keeps finish from running twice when the page is already closing.
        if (!isFinishing) {
            finish()
        }
    }
}
