/*
 * Drives a one-tap phone-number login through the number-authentication SDK, with all state held
 * in one process-wide object. init must run first: it stores the business listener, creates the
 * SDK helper bound to a TokenListener and starts page acceleration, whose outcome goes to
 * PreLoginListener. startLogin then records the login type, registers the custom layout served by
 * LoginViewDelegate, applies the auth page UI config and requests a token. The SDK reports back to
 * TokenListener, which parses the JSON into tokenRet on the main thread and forwards the outcome
 * to the listener. loginType, listener, authHelper and statusBar are shared by the nested classes
 * and the delegate's click handlers.
 */
package app.onelogin

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import app.config.ApiUrls
import app.dialog.LoadingDialog
import app.exposure2.Tracker
import com.dorrotor.app.login.databinding.LoginActivityOneLoginBinding
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R

/**
 * 一键登录管理器
 * 负责与号码认证 SDK 交互，业务逻辑通过回调交给业务层处理，
 * 通过 AbstractPnsViewDelegate 实现自定义布局
 */
object OneLoginManager {

    /** 业务层回调接口 */
    interface OneLoginListener {
        /** 获取 token 成功，将 token 返回给业务层处理 */
        fun onTokenSuccess(token: String)

        /** 预取号成功 */
        fun onPreLoginSuccess()

        /** 登录失败 */
        fun onLoginFailed()

        /** 登录页已关闭，后续逻辑由业务层处理 */
        fun onLoginPageDismissed()
    }

    // 业务层设置的回调
    var listener: OneLoginListener? = null
        /**
         * Only init replaces it, and every callback reads it with a safe call, so SDK callbacks
         * that arrive before init notify nobody.
         */
        private set

    // 标识当前是否在登录流程中
    private var isLoginInProgress: Boolean = false

    /**
     * Stays -1 until startLogin runs; 0 selects one set of tracking, button text and dismissal
     * behaviour, and any other value, including -1, takes the other branch.
     */
    private var loginType: Int = -1

    // 登录按钮文案
    private var logBtnText: String = ""

    // 标识登录页是否已真正显示
    var isLoginPageShown: Boolean = false
    /**
     * Set to true only by TokenListener when the SDK's code matches the page-shown literal, and
     * reset to false by closeLoginPage.
     */
    private set

    // Token 结果监听器
    private var tokenListener: TokenResultListener? = null

    // 号码认证 SDK 助手
    @SuppressLint("StaticFieldLeak")
    private var authHelper: PhoneNumberAuthHelper? = null

    /** 手机号 Token（用于业务层处理后续流程） */
    var token: String = ""

    /** Token 返回值，用于存储 SDK 返回的完整响应 */
    var tokenRet: TokenRet? = null

    /** 状态栏处理 */
    @SuppressLint("StaticFieldLeak")
    private var statusBar: ImmersionBar? = null


    /**
     * 初始化管理器
     */
    fun init(listen: OneLoginListener) {
        // The token listener is created before the helper so that the same instance can go to both
        // getInstance and setAuthListener.
        this.listener = listen
        this.tokenListener = TokenListener()

        // The helper gets the application context, since this object keeps it for the whole
        // process.
        authHelper = PhoneNumberAuthHelper.getInstance(
            BaseApplication.getInstance().applicationContext,
            tokenListener
        )

        authHelper?.let { helper ->
            // 关闭 SDK 内部日志，不输出到控制台
            helper.reporter?.setLoggerEnable(false)
            helper.setAuthListener(tokenListener)
            helper.setAuthSDKInfo("")
            helper.checkEnvAvailable(2)

            // SDK 加速：提前拉起登录页，减少后续页面加载时间
            // 第一个参数：超时时间，第二个参数：登录页拉起过程的监听
            val accelerateListener = PreLoginListener()
            // Acceleration times out after 3000 ms, and PreLoginListener turns its result into
            // onPreLoginSuccess or onLoginFailed.
            helper.accelerateLoginPage(3000, accelerateListener)
            
            // 设置 UI 点击监听
            helper.setUIClickListener { code, context, jsonObj ->
                if (jsonObj.contains("isChecked")) {
                    // This branch runs only when the click payload contains "isChecked"; the code
                    // and context arguments are not read.
                    if (loginType == 0) {
                        trackEvent("")

                    } else {
                        trackEvent("")

                    }
                    // With no network this only shows a toast; it does not stop the SDK from
                    // handling the click.
                    if (!NetworkUtils.isNetworkAvailable(
                            BaseApplication.getInstance().applicationContext
                        )
                    ) {
                        ToastUtils2.showDefaultToast("")
                    }
                }
            }
        }
    }

    /**
     * Ignores the vendor and ret details, so the listener cannot tell an acceleration failure from
     * a failed login.
     */
    private class PreLoginListener : PreLoginResultListener {
        override fun onTokenSuccess(vendor: String) {
            listener?.onPreLoginSuccess()
        }

        override fun onTokenFailed(vendor: String, ret: String) {
            listener?.onLoginFailed()
        }
    }


    /** 统一设置loading */
     fun setLoading(boolean: Boolean) {
        // The dialog attaches to whichever activity is on top of the stack at the time of the
        // call.
        if (boolean){
            LoadingDialog.showLoadingAsync(ActivityStackUtils.getTopActivity(),"")
        }else{
            LoadingDialog.dismissLoading()
        }
    }


    /**
     * 开始一键登录流程
     */
    fun startLogin(loginType: Int) {
        // loginType must be set before the page is built, because LoginViewDelegate.onViewCreated
        // reads it when the layout is inflated.
        this.loginType = loginType
        logBtnText = if (this.loginType == 0) "" else ""
        // Type 1 marks the skip-bind preference as soon as the flow starts, before any user
        // action.
        if (loginType == 1){
            UserPrefs.setIsSkipBind(BaseApplication.getInstance().applicationContext)
        }

        // 标记登录流程开始
        isLoginInProgress = true
        // This loading dialog is dismissed again in both TokenListener callbacks.
        setLoading(true)
        // Removing earlier configs first keeps repeated startLogin calls from registering the
        // custom layout more than once.
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()

        // 1. 注册自定义布局
        val viewConfig = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.login_activity_one_login, LoginViewDelegate())
            .build()
        authHelper?.addAuthRegisterXmlConfig(viewConfig)

        // 2. 配置授权页 UI
        val metrics = BaseApplication.getInstance().resources.displayMetrics
        // The agreement link is derived from the API base URL, so it follows whatever environment
        // ApiUrls points at.
        val agreementUrl = ApiUrls.baseUrl() + "app/agreement"

        // Offsets and sizes scale with the screen: on a 1080x2400 px display the number sits at
        // pxToDp(528), the button at pxToDp(1404), and the button width is pxToDp(864).
        val authUIConfig = AuthUIConfig.Builder()
                .setWebViewStatusBarColor(Color.parseColor(""))
                .setWebNavTextColor(Color.BLACK)
                .setStatusBarUIFlag(1)
                .setLightColor(true)
                .setNavHidden(true)
                .setSloganHidden(true)
                .setNumFieldOffsetY(ScreenUtils.pxToDp(metrics.heightPixels * 0.22f))
                .setNumberColor(Color.BLACK)
                .setNumberSizeDp(31)
                .setLogBtnWidth(ScreenUtils.pxToDp(metrics.widthPixels * 0.8f))
                .setLogBtnHeight(47)
                .setLogBtnText(logBtnText)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnBackgroundPath("base_shape_corner_26_rectangle_3acdde_solid")
                .setLogBtnOffsetY(ScreenUtils.pxToDp(metrics.heightPixels * 0.585f))
                .setSwitchAccHidden(true)
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckedImgPath("login_guest_checkbox_bg")
                .setCheckBoxWidth(ScreenUtils.intDpToPxWithContext(BaseApplication.getInstance().applicationContext, 5))
                .setCheckBoxHeight(ScreenUtils.intDpToPxWithContext(BaseApplication.getInstance().applicationContext, 5))

                .setPrivacyBefore("我已阅读并同意")
                .setVendorPrivacyPrefix("")
                .setVendorPrivacySuffix("")
                .setPrivacyEnd("并授权示例应用获取本机号码")
                .setAppPrivacyOne("《用户协议》", agreementUrl)
                .setAppPrivacyTwo("", ApiUrls.privacyUrl())
                .setAppPrivacyThree("", ApiUrls.loginPrivacyUrl())
                .setAppPrivacyColor(Color.parseColor(""), Color.parseColor(""))
                .setPrivacyOffsetY_B(54)
                .setPrivacyMargin(30)
                .setScreenOrientation(7)
                .setWebNavColor(Color.parseColor(""))
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgPath("base_black_back")
                .create()

        // 3. 拉起登录页面
        authHelper?.setAuthUIConfig(authUIConfig)
        // Requests the token with a 3000 ms timeout; page events and results come back on
        // TokenListener.
        authHelper?.getLoginToken(BaseApplication.getInstance().applicationContext, 3000)
    }

    /**
     * Records a click under the given event name, branching on the current loginType.
     */
    private fun trackEvent(eventName: String) {
        if (loginType == 0) {
            Tracker.CommonTracker.trackElementClickSimple(eventName, "", "")
        } else {
            Tracker.CommonTracker.trackElementClickSimple(eventName, "", "")
        }
    }

    /**
     * 关闭登录页
     */
    fun closeLoginPage() {
        // Hiding the SDK loading before quitting the page means no spinner is left behind;
        // isLoginInProgress and the listener are left as they are.
        isLoginPageShown = false

        // 清理状态栏引用，隐藏 loading 并关闭登录页
        statusBar = null
        authHelper?.hideLoginLoading()
        authHelper?.quitLoginPage()
    }

    /**
     * Token 监听器
     */
    class TokenListener : TokenResultListener {
        /**
         * All handling is posted to the main thread, because it touches dialogs, tracking and the
         * listener.
         */
        override fun onTokenSuccess(ret: String) {
            MainThreadUtils.post2(Runnable {
                val helper = authHelper
                helper?.hideLoginLoading()

                setLoading(false)

                // If parsing throws, tokenRet keeps the value from an earlier callback, and the
                // checks below then read that older response.
                try {
                    OneLoginManager.tokenRet = JsonUtils.fromJson2(
                        ret,
                        TokenRet::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val tokenRet = OneLoginManager.tokenRet
                // The SDK also uses this success callback for page events, so each check compares
                // the code with a fixed literal to tell the page-shown event apart from the one
                // that carries a token.
                if ("" == tokenRet?.code) {
                    // 一键登录页面真正显示
                    isLoginPageShown = true
                    if (loginType == 0) {
                        Tracker.CommonTracker.trackPageView("", "")
                    } else {
                        Tracker.CommonTracker.trackPageView("", "")
                    }
                }
                if ("" == tokenRet?.code) {
                    // Falls back to an empty token when the response has none, so onTokenSuccess
                    // always receives a non-null string.
                    token = OneLoginManager.tokenRet?.token ?: ""
                    // 通知业务层处理 token
                    listener?.onTokenSuccess(token)

                }
                // Codes outside the listed literals are treated as a failed login.
                if ("" != tokenRet?.code
                    && "" != tokenRet?.code
                    && "" != tokenRet?.code) {
                    listener?.onLoginFailed()
                }


            })
        }

        /**
         * Acts only once per startLogin, because isLoginInProgress is cleared here; later failures
         * only hide the loading.
         */
        override fun onTokenFailed(ret: String) {
            MainThreadUtils.post2(Runnable {
                setLoading(false)

                val helper = authHelper
                helper?.hideLoginLoading()
                if (isLoginInProgress) {
                    isLoginInProgress = false

                    // 解析 SDK 返回信息，判断是用户操作还是 SDK 问题
                    try {
                        OneLoginManager.tokenRet = JsonUtils.fromJson2(ret, TokenRet::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val tokenRet = OneLoginManager.tokenRet
                    // The code matched here closes the page; only non-zero login types get
                    // onLoginPageDismissed. Any other code reports onLoginFailed, but only while
                    // the network is available.
                    if ("" == tokenRet?.code) {
                        // 关闭登录页
                        closeLoginPage()
                        if (loginType != 0) {
                            // 通知业务层登录页已关闭
                            listener?.onLoginPageDismissed()
                        }
                    } else {
                        if (NetworkUtils.isNetworkAvailable(
                                BaseApplication.getInstance().applicationContext
                            )
                        ) {
                            // SDK 问题（网络异常、其他错误等），通知业务层登录失败
                            listener?.onLoginFailed()
                        }
                    }
                }
            })
        }
    }


    /**
     * The SDK inflates login_activity_one_login and hands the root view to onViewCreated, which
     * binds it and wires the buttons.
     */
    class LoginViewDelegate : AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {
            val viewBinding =
                LoginActivityOneLoginBinding.bind(view)


            // 初始化状态栏控制器 - 每次都重新创建以确保是最新的
            statusBar = ImmersionBar.with(ActivityStackUtils.getTopActivity())
            
            // The immersion bar is built on the top activity, and closeLoginPage drops the
            // reference.
            statusBar?.fitsSystemWindows(false)?.statusBarDarkFont(true)
                ?.statusBarColor(R.color.base_transparent)?.keyboardEnable(true)?.init()

            // 获取当前运营商信息
            val helper = authHelper
            // Defaults to an empty name; when more than one check matches, the last one decides
            // the text.
            val currentCarrierName = helper?.currentCarrierName ?: ""


            // 根据运营商显示不同文案
            if (currentCarrierName.contains("")) {
                viewBinding.tvPhoneType.text = "中国移动提供认证服务"
            }
            if (currentCarrierName.contains("CUCC")) {
                viewBinding.tvPhoneType.text = "中国联通提供认证服务"
            }
            if (currentCarrierName.contains("")) {
                viewBinding.tvPhoneType.text = "中国电信提供认证服务"
            }
            // The bind tip is hidden for type 0 and shown for every other type.
            viewBinding.tvBindTip.visibility=if (loginType==0) View.GONE else View.VISIBLE
            if (loginType == 1) {
                // Skip visibility is decided only for type 1; other types keep the layout's
                // default.
                viewBinding.oneLoginSkip.visibility  =  if (UserPrefs.getSkipBindPhoneStatus(BaseApplication.getInstance().applicationContext) == 1) View.VISIBLE else View.GONE
            }

            // 1. 跳过按钮
            viewBinding.oneLoginSkip.let {
                RxHelper.viewClick({ onOneKeyLoginClick() }, it)
            }

            // 2. 使用其他手机号登录
            viewBinding.tvOtherPhone.let {
                RxHelper.viewClick({ onOtherPhoneClick() }, it)
            }



        }




        /**
         * The handlers sit in a companion object so they can reach OneLoginManager's shared state
         * without a delegate instance.
         */
        companion object {
            /**
             * 跳过按钮点击
             */
            private fun onOneKeyLoginClick() {
                // Unlike onTokenFailed, skipping marks skip-bind and notifies onLoginPageDismissed
                // whatever the loginType.
                trackEvent("")
                UserPrefs.setIsSkipBind(BaseApplication.getInstance().applicationContext)
                // 1. 关闭登录页
                closeLoginPage()
                listener?.onLoginPageDismissed()

            }

            /**
             * 使用其他手机号登录点击
             */
            private fun onOtherPhoneClick() {
                // Reports onLoginFailed without closing the page, so the business layer decides
                // whether to dismiss it.
                trackEvent("使用其他手机号")
                // 通知业务层改用其他手机号登录
                listener?.onLoginFailed()
            }
        }
    }


}
