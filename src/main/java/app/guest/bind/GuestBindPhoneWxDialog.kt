/*
 * Runs a guest account's phone or WeChat binding as a dialog with five layouts (bind-phone,
 * WeChat, processing, merge success, relate success), shown one at a time by toggling visibility.
 * Callers must call setScene, setPhoneAndCode or setBindPhoneToken, and setListenerAndSource
 * before the first show(), because onCreate reads these once and, for scenes 2 and 3, starts
 * binding at once. showBindResult fills the merge or relate layout according to refType.
 * setProcessing(true) switches to the processing layout and setProcessing(false) closes the
 * dialog. Each button closes the dialog through dismissAndMark, and all but two report to
 * BindResultListener.
 */
package app.guest.bind

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.guest.binddialog.GuestBindPhoneOrWxHelper
import com.dorrotor.app.login.databinding.LoginDialogGuestBindPhoneWxBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.INgmmPlayerService
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import media.glide.ImageOptions
import app.exposure2.Tracker

/**
 * The dialog is built with the UserPrivacyDialogStyle theme, and its content view is set in
 * onCreate.
 */
class GuestBindPhoneWxDialog(mContext: Context) :
        Dialog(mContext, R.style.UserPrivacyDialogStyle) {
    /**
     * Assigned in onCreate, so calling setProcessing(true) or showBindResult before the first
     * show() throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginDialogGuestBindPhoneWxBinding
    private var listener: BindResultListener? = null
    private var source: String? = null
    /**
     * Defaults to 0, which matches no branch in initViews, so no state method runs for it.
     */
    private var scene = 0
    private var phone: String? = null
    private var smsCode: String? = null
    private var ticket: String? = null
    private var bindSucceeded = false
    /**
     * Set to true by every button path through dismissAndMark, so onDialogCancel skips its report
     * after a button has closed the dialog.
     */
    private var closedManually = false
    /**
     * Holds the last non-null result from showBindResult and is passed to the listener. It stays
     * null if no result has arrived.
     */
    private var bindResult: BindResultRes? = null
    /**
     * Read from UserPrefs in initViews. showBindResult compares it with masterUserId to tell
     * whether a merge moved the session to another user.
     */
    private var currentUserId = 0L
    /**
     * agreed is true for the agree, alternate agree, merge and relate buttons, and false for skip
     * and later. onBindDismissed fires on a cancel not caused by a button, and on confirm when
     * source is the empty string.
     */
    interface BindResultListener {
        fun onBindResult(agreed: Boolean, bindResult: BindResultRes?)
        fun onBindDismissed()
    }
    /**
     * Passing true also resets bindSucceeded, so a result from an earlier attempt no longer counts
     * as a success.
     */
    fun setProcessing(processing: Boolean) {
        if (processing) {
            showProgressState()
            bindSucceeded = false
        } else {
            // Any Throwable from dismiss() is printed and swallowed, so the caller never sees it.
            try {
                dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun showBindResult(bindResult: BindResultRes?) {
        // A null result returns early and keeps the previous bindResult and layout.
        if (bindResult == null) return
        this.bindResult = bindResult
        // Only the exact strings "merge" and "relate" are handled. Any other refType, including
        // null, takes the final branch, which shows a toast and dismisses.
        if ("merge" == bindResult.refType) {
            ImageLoader.with(context).load(bindResult.masterUserHeadUrl).apply(ImageOptions.options(context)).into(binding.ivMasterAvatar)
            binding.tvMasterNickname.visibility = if (TextUtils.isEmpty(bindResult.masterUserNickName)) View.GONE else View.VISIBLE
            binding.tvMasterNickname.text = bindResult.masterUserNickName
            // The credit row appears only for a positive value. For example, creditValue 5 shows
            // the row with text ending "+5", while 0 hides it even though its text is still set.
            binding.layoutMergeCredit.visibility = if (bindResult.creditValue > 0) View.VISIBLE else View.GONE
            binding.tvMergeCredit.text = "绑定成功获得积分+" + bindResult.creditValue
            showMergeSuccessState()
            // merged into another account: refresh the global account state and stop audio
            if (bindResult.masterUserId != currentUserId) {
                val globalService = ARouter.getInstance().navigation(IGlobalService::class.java)
                val playerService = ARouter.getInstance().navigation(INgmmPlayerService::class.java)
                globalService?.accountChange()
                playerService?.releaseAudioPlayer()
            }
            bindSucceeded = true
        } else if ("relate" == bindResult.refType) {
            // Scenes 2 and 3 show the phone icon and number first and the WeChat nickname second.
            // Scene 1 reverses the order. Any other scene leaves the icons and texts as they were.
            if (scene == 2 || scene == 3) {
                binding.ivRelateFirstIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.ivRelateFirstIcon.context ?: context, R.drawable.login_bind_phone)
                )
                binding.ivRelateSecondIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.ivRelateSecondIcon.context ?: context, R.drawable.login_bind_wechat)
                )
                binding.tvRelateFirstInfo.visibility = if (TextUtils.isEmpty(bindResult.phone)) View.GONE else View.VISIBLE
                binding.tvRelateFirstInfo.text = bindResult.phone
                binding.tvRelateSecondInfo.visibility = if (TextUtils.isEmpty(bindResult.authLoginUserNickName)) View.GONE else View.VISIBLE
                binding.tvRelateSecondInfo.text = bindResult.authLoginUserNickName
            } else if (scene == 1) {
                binding.ivRelateFirstIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.ivRelateFirstIcon.context ?: context, R.drawable.login_bind_wechat)
                )
                binding.ivRelateSecondIcon.setImageDrawable(
                    ContextCompat.getDrawable(binding.ivRelateSecondIcon.context ?: context, R.drawable.login_bind_phone)
                )
                binding.tvRelateFirstInfo.visibility = if (TextUtils.isEmpty(bindResult.authLoginUserNickName)) View.GONE else View.VISIBLE
                binding.tvRelateFirstInfo.text = bindResult.authLoginUserNickName
                binding.tvRelateSecondInfo.visibility = if (TextUtils.isEmpty(bindResult.phone)) View.GONE else View.VISIBLE
                binding.tvRelateSecondInfo.text = bindResult.phone
            }
            binding.layoutRelateCredit.visibility = if (bindResult.creditValue > 0) View.VISIBLE else View.GONE
            binding.tvRelateCredit.text = "绑定成功获得积分+" + bindResult.creditValue
            showRelateSuccessState()
            bindSucceeded = true
        } else {
            ToastUtils2.showDefaultToast("")
            bindSucceeded = false
            dismiss()
        }
    }

    /**
     * The preference write in recordExposure happens on every show() call, not only the first.
     */
    override fun show() {
        super.show()
        recordExposure()
    }

    /**
     * Called from show() and from onConfirmClicked, so pressing confirm writes the same preference
     * a second time.
     */
    private fun recordExposure() {
        UserPrefs.setIsSkipBind(context)
    }

    fun setPhoneAndCode(phone: String, smscode: String) {
        this.phone = phone
        smsCode = smscode
    }

    fun setListenerAndSource(listener: BindResultListener?, source: String?) {
        this.listener = listener
        this.source = source
    }

    /**
     * Resets the panels and leaves only the processing layout visible among those it touches.
     */
    private fun showProgressState() {
        binding.layoutWechatBinding.visibility = View.GONE
        binding.layoutBindPhone.visibility = View.GONE
        binding.layoutProcessing.visibility = View.GONE
        binding.layoutMergeSuccess.visibility = View.GONE
        binding.layoutProcessing.visibility = View.VISIBLE
    }

    private fun showMergeSuccessState() {
        binding.layoutWechatBinding.visibility = View.GONE
        binding.layoutBindPhone.visibility = View.GONE
        binding.layoutRelateSuccess.visibility = View.GONE
        binding.layoutMergeSuccess.visibility = View.VISIBLE
        binding.layoutProcessing.visibility = View.GONE
    }

    private fun showRelateSuccessState() {
        binding.layoutWechatBinding.visibility = View.GONE
        binding.layoutBindPhone.visibility = View.GONE
        binding.layoutRelateSuccess.visibility = View.VISIBLE
        binding.layoutMergeSuccess.visibility = View.GONE
        binding.layoutProcessing.visibility = View.GONE
    }

    private fun showBindPhoneState() {
        binding.layoutWechatBinding.visibility = View.GONE
        binding.layoutBindPhone.visibility = View.VISIBLE
        binding.layoutRelateSuccess.visibility = View.GONE
        binding.layoutMergeSuccess.visibility = View.GONE
        binding.layoutProcessing.visibility = View.GONE
    }

    private fun showWechatState() {
        binding.layoutWechatBinding.visibility = View.VISIBLE
        binding.layoutBindPhone.visibility = View.GONE
        binding.layoutRelateSuccess.visibility = View.GONE
        binding.layoutMergeSuccess.visibility = View.GONE
        binding.layoutProcessing.visibility = View.GONE
    }

    fun setScene(scene: Int) {
        this.scene = scene
    }

    /** The one-tap login token that scene 3 binds with. */
    fun setBindPhoneToken(token: String) {
        ticket = token
    }

    /**
     * The binding must be inflated before bindAllListeners and initViews, because both read its
     * views. Although touch-outside is enabled here, initViews may call setCancelable(false),
     * which blocks both touch-outside and back cancellation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginDialogGuestBindPhoneWxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        bindAllListeners()
        initViews()
        if (UserPrefs.isWxLogin(context)) {
            Tracker.common.trackPageViewByName("", "")
        }
        // Runs only when the dialog is cancelled (back or touch outside), not when dismiss() is
        // called directly.
        setOnCancelListener { onDialogCancel(it) }
    }
    private fun bindAllListeners() {
        bindPrimaryButtons()
        bindSkipViews()
        bindWechatViews()
        bindCloseViews()
    }

    private fun bindPrimaryButtons() {
        RxHelper.setOnClickAction({ onAgreeClicked() }, binding.btnAgree)
        RxHelper.setOnClickAction({ onAgreeAltClicked() }, binding.btnAgreeAlt)
    }


    private fun bindSkipViews() {
        RxHelper.setOnClickAction({ onMergeClicked() }, binding.btnMerge)
        RxHelper.setOnClickAction({ onRelateClicked() }, binding.btnRelate)
        RxHelper.setOnClickAction({ onSkipLoginClicked() }, binding.btnSkipLogin)
    }


    private fun bindCloseViews() {
        RxHelper.setOnClickAction({ onSkipClicked() }, binding.btnSkip)
        RxHelper.setOnClickAction({ onLaterClicked() }, binding.btnLater)
    }

    private fun bindWechatViews() {
        RxHelper.setOnClickAction({ onWechatBindClicked() }, binding.btnBindWechat)
        RxHelper.setOnClickAction({ onConfirmClicked() }, binding.btnConfirm)
    }

    /**
     * Every button handler dismisses first, so closedManually is already true by the time the
     * listener runs.
     */
    private fun onAgreeClicked() {
        dismissAndMark()
        listener?.onBindResult(true, bindResult)
    }

    private fun onAgreeAltClicked() {
        dismissAndMark()
        listener?.onBindResult(true, bindResult)
    }

    private fun onSkipClicked() {
        dismissAndMark()
        listener?.onBindResult(false, bindResult)
    }

    private fun onMergeClicked() {
        dismissAndMark()
        listener?.onBindResult(true, bindResult)
    }

    private fun onRelateClicked() {
        dismissAndMark()
        listener?.onBindResult(true, bindResult)
    }

    private fun onLaterClicked() {
        dismissAndMark()
        listener?.onBindResult(false, bindResult)
    }

    /**
     * Sends no listener callback and instead opens the bind route with loginBindSkip set to true.
     */
    private fun onSkipLoginClicked() {
        dismissAndMark()
        navigateToLogin()
    }

    /**
     * Reports onBindDismissed only when source is the empty string. A null or non-empty source
     * produces no callback.
     */
    private fun onConfirmClicked() {
        trackElementClick("")
        dismissAndMark()
        recordExposure()
        if (isSourceEmpty) listener?.onBindDismissed()
    }

    /**
     * Does nothing without a listener, or when UserPrefs does not mark the session as a WeChat
     * login. The dialog itself is handed to the helper as the target for the bind.
     */
    private fun onWechatBindClicked() {
        if (listener == null) return
        if (UserPrefs.isWxLogin(context)) {
            trackElementClick("")
            if (DeviceUtils.isWxInstalled()) {
                showWechatState()
                GuestBindPhoneOrWxHelper.bindWx(AppUtils.getAppNameForFlavor(context), AppUtils.getAppFlavor(), this, "")
            } else {
                ToastUtils2.showDefaultToast("您还没有安装微信")
            }
        }
    }

    /**
     * Dismisses and reports once. The closedManually check prevents a second report after a button
     * has already closed the dialog.
     */
    private fun onDialogCancel(di: DialogInterface) {
        if (!closedManually) {
            dismissAndMark()
            listener?.onBindDismissed()
        }
    }

    /**
     * Sets the flag after dismiss(), so code that runs synchronously during dismiss still sees it
     * as false.
     */
    private fun dismissAndMark() {
        dismiss()
        closedManually = true
    }

    /**
     * Compares with the literal empty string, so a null source counts as not empty.
     */
    private val isSourceEmpty: Boolean
        private get() = "" == source

    private fun trackElementClick(name: String) {
        Tracker.common.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(name)
                .pageName("")
                .pageTitle("")
        )
    }

    private fun navigateToLogin() {
        PersonRouter.bindWxAndPhoneRoute().withBoolean("loginBindSkip", true).navigation()
    }

    /**
     * Cancelability follows the skip status for the current login type, and is allowed only when
     * that status equals 1. If neither WeChat nor phone login is set, the Dialog's default
     * cancelability stays unchanged.
     */
    private fun initViews() {
        currentUserId = UserPrefs.getUserId()
        if (UserPrefs.isWxLogin(context)) {
            setCancelable(UserPrefs.getSkipBindWxStatus(context) == 1)
        } else if (UserPrefs.isPhoneLogin(context)) {
            setCancelable(UserPrefs.getSkipBindPhoneStatus(context) == 1)
        }
        // The confirm button's visibility always follows the WeChat skip status, even for phone
        // logins.
        binding.btnConfirm.visibility = if (UserPrefs.getSkipBindWxStatus(context) == 1) View.VISIBLE else View.GONE
        // scene 1 waits for the user; scenes 2 and 3 start binding at once
        when (scene) {
            1 -> showBindPhoneState()
            2 -> {
                showWechatState()
                GuestBindPhoneOrWxHelper.bindPhone(phone ?: "", smsCode ?: "", this, source)
            }
            3 -> {
                showWechatState()
                GuestBindPhoneOrWxHelper.bindPhoneByToken(ticket ?: "", this, source)
            }
        }
    }

    companion object {
    }
}
