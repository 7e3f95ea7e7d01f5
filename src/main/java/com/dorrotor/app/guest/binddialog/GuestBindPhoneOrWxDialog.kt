/*
 * Runs a dialog that binds a phone number or WeChat to the account the user is logged in with. It
 * switches among panels for loading, a WeChat bind prompt, a relate result, a merge result and a
 * duplicate failure. Callers set the style, the bind data and the listener before the first show,
 * because onCreate reads them once through initData. For the phone styles, initData starts the
 * request right away. GuestBindPhoneOrWxHelper receives this dialog and reports back through
 * onBindSuccess or onBindFail, which choose the result panel; the panel buttons then close the
 * dialog and notify BindDialogListener.
 */
package com.dorrotor.app.guest.binddialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.dorrotor.app.login.databinding.LoginDialogGuestBindPhoneWxBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.INgmmPlayerService
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.glide.GlideHelper
import com.ralvavan.niangaomama.R

class GuestBindPhoneOrWxDialog(mContext: Context) :
    Dialog(mContext, R.style.UserPrivacyDialogStyle) {
    /**
     * Set only by closeDialog. It lets the cancel listener skip its close-and-notify work once a
     * click handler has already closed the dialog.
     */
    private var hasClose = false
    private var fromType: String? = null

    private var bindListener: BindDialogListener? = null
    private var mBindResult: BindResultRes? = null
    /**
     * Defaults to 0, which matches no branch in initData. Without showStyle before onCreate, no
     * panel is switched and no bind request starts.
     */
    private var style = 0

    private lateinit var binding: LoginDialogGuestBindPhoneWxBinding

    private var bindSuccess = false
    private var mMobileNumber: String = ""

    /**
     * Account id captured in initData before any bind runs. onBindSuccess compares the merged
     * master id against it to detect an account switch.
     */
    private var beforeUserId: Long = 0

    /**
     * These three stay null until setBinPhoneData or setBindPhoneToken runs. initData passes an
     * empty string in place of any that are still null.
     */
    private var phone: String? = null
    private var smscode: String? = null
    private var token: String? = null

    /**
     * binding must be inflated before initView and initData, since both touch its views, and
     * initData may already start a network bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginDialogGuestBindPhoneWxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initView()
        initData()

        if (LoginUtils.isPhoneLogin(context)) {
            Tracker.App.APPPageView("绑定微信", "绑定微信")
        }

        // Fires only on a real cancel, such as back or an outside touch while cancelable. Plain
        // dismiss calls do not reach it.
        setOnCancelListener {
            if (!hasClose) {
                closeDialog()
                if (bindListener != null) {
                    bindListener!!.onDialogBindCancel()
                }
            }
        }
    }

    private fun initData() {
        beforeUserId = LoginUtils.getUserId()
        // Cancelability follows the skip status of the binding the user still lacks. Phone-login
        // users can back out only when the skip-WeChat status is 1, and WeChat users only when the
        // skip-phone status is 1. For any other login type the default is kept.
        if (LoginUtils.isPhoneLogin(context)) {
            setCancelable(LoginUtils.getSkipBindWxStatus(context) == 1)
        } else if (LoginUtils.isWxLogin(context)) {
            setCancelable(LoginUtils.getSkipBindPhoneStatus(context) == 1)
        }
        // The close icon follows the skip-WeChat status alone, whatever the login type.
        binding.ivBindWxClose.visibility =
            if (LoginUtils.getSkipBindWxStatus(context) == 1) View.VISIBLE else View.GONE
        // Example: for style 2, the loading panel shows and bindPhone is sent with the stored
        // phone and code. The answer arrives at onBindSuccess or onBindFail, which replaces the
        // loading panel.
        when (style) {
            BIND_WX_STYLE -> {
                showBindWxView()
            }

            BIND_PhONE_STYLE -> {
                showLoadingView()
                GuestBindPhoneOrWxHelper.bindPhone(
                    if (phone != null) phone!! else "",
                    if (smscode != null) smscode!! else "",
                    this,
                    fromType
                )
            }

            BIND_PHONE_ONE_LOGIN_STYLE -> {
                showLoadingView()
                GuestBindPhoneOrWxHelper.bindPhoneByToken(
                    if (token != null) token!! else "",
                    this,
                    fromType
                )
            }
        }
    }

    /**
     * Only registers click handlers. Which panel is visible is decided later, by initData and the
     * bind callbacks.
     */
    private fun initView() {
        initBindWxView()
        initBindSuccessMergedView()
        initBindSuccessRelatedView()
        initBindDuplicateView()
    }

    /**
     * Both the acknowledge button and the close icon on the merge panel report success true with
     * the stored result.
     */
    private fun initBindSuccessMergedView() {
        RxHelper.clickViews(
            Runnable {
                closeDialog()
                if (bindListener != null) {
                    bindListener!!.onDialogBindFinish(true, mBindResult)
                }
            },
            binding.tvBindSuccessKnow
        )
        RxHelper.clickViews(
            Runnable {
                closeDialog()
                if (bindListener != null) {
                    bindListener!!.onDialogBindFinish(true, mBindResult)
                }
            },
            binding.ivBindSuccessClose
        )
    }

    /**
     * The relate panel also reports success true. Its change-account button instead routes to the
     * person page and does not notify the listener.
     */
    private fun initBindSuccessRelatedView() {
        RxHelper.clickViews(Runnable {
            closeDialog()
            if (bindListener != null) {
                bindListener!!.onDialogBindFinish(true, mBindResult)
            }
        }, binding.tvBindFailKnow)
        RxHelper.clickViews(Runnable {
            closeDialog()
            if (bindListener != null) {
                bindListener!!.onDialogBindFinish(true, mBindResult)
            }
        }, binding.ivBindFailClose)
        RxHelper.clickViews(Runnable {
            closeDialog()
            goPersonChangeAccount()
        }, binding.tvBindFailChangeAccount)
    }

    /**
     * Both exits from the duplicate panel report success false.
     */
    private fun initBindDuplicateView() {
        RxHelper.clickViews(Runnable {
            closeDialog()
            if (bindListener != null) {
                bindListener!!.onDialogBindFinish(false, mBindResult)
            }
        }, binding.ivResultFailClose)
        RxHelper.clickViews(Runnable {
            closeDialog()
            if (bindListener != null) {
                bindListener!!.onDialogBindFinish(false, mBindResult)
            }
        }, binding.tvResultFailKnow)
    }

    private fun initBindWxView() {
        // The checks run in order. A listener is required and only phone-login users may bind
        // WeChat, so the click is tracked only after both pass. The install check comes before the
        // loading panel, so a missing WeChat leaves the prompt visible with a toast.
        RxHelper.clickViews(Runnable {
            if (bindListener == null) {
                return@Runnable
            }
            if (!LoginUtils.isPhoneLogin(context)) {
                return@Runnable
            }
            trackElementName("绑定")
            if (!DeviceUtils.isWxInstalled()) {
                ToastUtils.toast("您还没有安装微信")
                return@Runnable
            }
            showLoadingView()
            GuestBindPhoneOrWxHelper.bindWx(
                AppUtils.getAppNameForFlavor(context), AppUtils.getAppFlavor(), this,
                "登录流程"
            )
        }, binding.tvBindWx)
        // Closing the WeChat prompt records the skip status. It reports a cancel only when
        // fromType is the login-flow marker.
        RxHelper.clickViews(Runnable {
            trackElementName("关闭")
            closeDialog()
            saveSkipStatus()
            if (isFromLogin) {
                bindListener?.onDialogBindCancel()
            }
        }, binding.ivBindWxClose)
    }

    private fun saveSkipStatus() {
        LoginUtils.saveSkipStatus(context)
    }

    private fun goPersonChangeAccount() {
        ARouterEx.Person
            .skipToBindWxAndPhone()
            .withBoolean("loginBindSkip", true)
            .navigation()
    }

    /**
     * hasClose is set after dismiss. dismiss does not run the cancel listener, so the flag only
     * affects later cancels.
     */
    private fun closeDialog() {
        dismiss()
        hasClose = true
    }

    /**
     * For a duplicate, the duplicate panel is shown. Otherwise the dialog is dismissed and any
     * throwable from dismiss is printed and swallowed; no listener call is made on this path.
     */
    fun onBindFail(isDuplicate: Boolean) {
        if (isDuplicate) {
            showBindDuplicateView()
            bindSuccess = false
        } else {
            try {
                dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null result returns at once and leaves the loading panel showing. The refType "merge"
     * shows the merge panel, "relate" shows the relate panel, and any other value toasts and
     * dismisses.
     */
    fun onBindSuccess(bindResultRes: BindResultRes?) {
        if (bindResultRes == null) {
            return
        }
        mMobileNumber = bindResultRes.originalPhone
        mBindResult = bindResultRes
        if ("merge" == bindResultRes.refType) {
            //合并
            Glide.with(context).load(bindResultRes.masterUserHeadUrl)
                .apply(GlideHelper.getAvatatOptions(context)).into(binding.ivBindSuccessHead)
            binding.tvBindSuccessName.visibility =
                if (TextUtils.isEmpty(bindResultRes.masterUserNickName)) View.GONE else View.VISIBLE
            binding.tvBindSuccessName.text = bindResultRes.masterUserNickName

            // Example: a creditValue of 0 hides the credit row, and a creditValue of 5 shows it
            // with text ending in "+5".
            binding.flMergeGainIntegral.visibility =
                if (bindResultRes.creditValue > 0) View.VISIBLE else View.GONE
            binding.tvMergeGainIntegral.text = "绑定成功获得积分+" + bindResultRes.creditValue

            showBindSuccessMergeView()
            // A master id different from beforeUserId means the logged-in account has changed.
            // Global state is told of the change and the audio player is released; either service
            // may be absent, and the safe calls then skip it.
            if (bindResultRes.masterUserId != beforeUserId) {
                val globalService: IGlobalService? =
                    ARouter.getInstance().navigation(IGlobalService::class.java)
                val ngmmPlayerService = ARouter.getInstance()
                    .navigation(INgmmPlayerService::class.java)
                globalService?.accountChange()
                ngmmPlayerService?.releaseAudioPlayer()
            }
            bindSuccess = true
        } else if ("relate" == bindResultRes.refType) {
            // For the phone styles, the "current" side shows the phone icon and number and the
            // "change" side shows the WeChat icon and nickname. For the WeChat style the two sides
            // swap. With style 0, neither side is filled.
            when (style) {
                BIND_PhONE_STYLE, BIND_PHONE_ONE_LOGIN_STYLE -> {
                    binding.ivBindFailCurrent
                        .setImageDrawable(ContextCompat.getDrawable(binding.ivBindFailCurrent.context ?: context, R.drawable.login_bind_phone))
                    binding.ivBindFailChange
                        .setImageDrawable(ContextCompat.getDrawable(binding.ivBindFailChange.context ?: context, R.drawable.login_bind_wechat))
                    binding.tvBindFailCurrentName.visibility =
                        if (TextUtils.isEmpty(bindResultRes.phone)) View.GONE else View.VISIBLE
                    binding.tvBindFailCurrentName.text = bindResultRes.phone
                    binding.tvBindFailChangeName.visibility =
                        if (TextUtils.isEmpty(bindResultRes.authLoginUserNickName)) View.GONE else View.VISIBLE
                    binding.tvBindFailChangeName.text = bindResultRes.authLoginUserNickName
                }

                BIND_WX_STYLE -> {
                    binding.ivBindFailCurrent
                        .setImageDrawable(ContextCompat.getDrawable(binding.ivBindFailCurrent.context ?: context, R.drawable.login_bind_wechat))
                    binding.ivBindFailChange
                        .setImageDrawable(ContextCompat.getDrawable(binding.ivBindFailChange.context ?: context, R.drawable.login_bind_phone))
                    binding.tvBindFailCurrentName.visibility =
                        if (TextUtils.isEmpty(bindResultRes.authLoginUserNickName)) View.GONE else View.VISIBLE
                    binding.tvBindFailCurrentName.text = bindResultRes.authLoginUserNickName
                    binding.tvBindFailChangeName.visibility =
                        if (TextUtils.isEmpty(bindResultRes.phone)) View.GONE else View.VISIBLE
                    binding.tvBindFailChangeName.text = bindResultRes.phone
                }
            }
            binding.flRelateGainIntegral.visibility =
                if (bindResultRes.creditValue > 0) View.VISIBLE else View.GONE
            binding.tvRelateGainIntegral.text = "绑定成功获得积分+" + bindResultRes.creditValue

            showBindSuccessRelateView()
            bindSuccess = true
        } else {
            ToastUtils.toast("账号绑定失败")
            bindSuccess = false
            dismiss()
        }
    }

    /**
     * Must be called before the first show, since initData reads style only once, in onCreate.
     */
    fun showStyle(style: Int) {
        this.style = style
    }

    /**
     * Shown while a bind request is in flight, until onBindSuccess or onBindFail picks the next
     * panel.
     */
    private fun showLoadingView() {
        binding.llBindLoading.visibility = View.VISIBLE
        binding.llBindWechat.visibility = View.GONE
        binding.llBindFail.visibility = View.GONE
        binding.llBindSuccess.visibility = View.GONE
        binding.llResultFail.visibility = View.GONE
    }

    private fun showBindWxView() {
        binding.llBindLoading.visibility = View.GONE
        binding.llBindWechat.visibility = View.VISIBLE
        binding.llBindFail.visibility = View.GONE
        binding.llBindSuccess.visibility = View.GONE
        binding.llResultFail.visibility = View.GONE
    }

    private fun showBindSuccessRelateView() {
        binding.llBindLoading.visibility = View.GONE
        binding.llBindWechat.visibility = View.GONE
        binding.llBindFail.visibility = View.VISIBLE
        binding.llBindSuccess.visibility = View.GONE
        binding.llResultFail.visibility = View.GONE
    }

    private fun showBindSuccessMergeView() {
        binding.llBindLoading.visibility = View.GONE
        binding.llBindWechat.visibility = View.GONE
        binding.llBindFail.visibility = View.GONE
        binding.llBindSuccess.visibility = View.VISIBLE
        binding.llResultFail.visibility = View.GONE
    }

    private fun showBindDuplicateView() {
        binding.llBindLoading.visibility = View.GONE
        binding.llBindWechat.visibility = View.GONE
        binding.llResultFail.visibility = View.GONE
        binding.llBindSuccess.visibility = View.GONE
        binding.llResultFail.visibility = View.VISIBLE
    }

    /**
     * fromType is passed on to the helper's bind calls and checked by isFromLogin.
     */
    fun setBindListener(bindWxListener: BindDialogListener?, fromType: String?) {
        bindListener = bindWxListener
        this.fromType = fromType
    }

    /**
     * Compares against the same literal that initBindWxView passes as the WeChat bind source.
     */
    private val isFromLogin: Boolean
        get() = "登录流程" == fromType

    private fun trackElementName(elementName: String) {
        Tracker.App.appElementClick(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName("绑定微信")
                .pageTitle("绑定微信")
        )
    }

    /**
     * onDialogBindFinish gets true from the merge and relate panels and false from the duplicate
     * panel. onDialogBindCancel comes from a cancel, or from the WeChat close icon in the login
     * flow.
     */
    interface BindDialogListener {
        fun onDialogBindFinish(success: Boolean, bindResult: BindResultRes?)
        fun onDialogBindCancel()
    }

    /**
     * Both values are used only when style is BIND_PhONE_STYLE.
     */
    fun setBinPhoneData(phone: String, smscode: String) {
        this.phone = phone
        this.smscode = smscode
    }

    /**
     * Read only for BIND_PHONE_ONE_LOGIN_STYLE, in initData.
     */
    fun setBindPhoneToken(token: String) {
        this.token = token
    }

    /**
     * Records the skip status every time the dialog is shown, before the user does anything.
     */
    override fun show() {
        super.show()
        saveSkipStatus()
    }

    /**
     * Values for showStyle. The default 0 matches none of them.
     */
    companion object {
        const val BIND_WX_STYLE: Int = 1//1 弹出绑定微信页面
        const val BIND_PhONE_STYLE: Int = 2//2 手机号登录，绑定成功，弹出结果页面
        const val BIND_PHONE_ONE_LOGIN_STYLE: Int = 3//3 一键登录，直接调绑定手机号接口，绑定成功，弹出结果页面
    }
}
