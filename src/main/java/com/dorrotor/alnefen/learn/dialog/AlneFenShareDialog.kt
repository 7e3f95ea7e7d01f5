/*
 * A non-cancelable dialog offers a close button and two WeChat share buttons: friends and
 * timeline. Each share button first passes the chosen item's text and link to shareListener. It
 * then asks the IWXService found through ARouter to share shareLinkParams, using scene 0 or 1, and
 * closes the dialog. The dialog registers itself as the share callback, so the outcome also
 * reaches shareListener and closes the dialog again. The status bar is hidden on create, on show
 * and each time focus returns.
 */
package com.dorrotor.alnefen.learn.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.widget.share.ShareConstants
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams
import com.dorrotor.alnefen.databinding.AlneFenDialogShareBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.utils.NavigatorUtils

class AlneFenShareDialog(mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle),
    IWXService.ShareCallback {

    private lateinit var bind: AlneFenDialogShareBinding

    /**
     * Read only when a share button is tapped, so it can be assigned after show; if it is null the
     * share still proceeds without notifications.
     */
    var shareListener: ShareDialog.DefaultShareCallback? = null
    /**
     * If this is null, no WeChat share is started and no success or failure callback ever fires.
     */
    var shareLinkParams: ShareLinkParams? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = AlneFenDialogShareBinding.inflate(layoutInflater)
        setContentView(bind.root)
        NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initClick()
    }


    private fun initClick() {
        RxHelper.clickViews(
            { dismiss() },
            bind.ivClose
        )

        RxHelper.clickViews({
            // The share is started before dismiss, so this dialog is already closed when its own
            // success or failure callback later calls dismiss again.
            share("wxSession")
            dismiss()
        }, bind.wechatFriendLay)

        RxHelper.clickViews({
            share("wxTimeline")
            dismiss()
        }, bind.wechatTimelineLay)
    }

    private fun share(shareItem: String) {
        // If the key is missing from ShareConstants.shareItems, the listener is skipped but the
        // WeChat share below still runs. With no params, the listener gets an empty link.
        ShareConstants.shareItems.get(shareItem)?.let {
            if (shareListener != null) {
                shareListener?.onShare(it.text, shareLinkParams?.protectedShareLink ?: "")
            }
        }
        when {
            // The match ignores case; "wxSession" maps to scene 0 and "wxTimeline" to scene 1, and
            // any other string starts no share.
            shareItem.equals("wxSession", ignoreCase = true) -> {
                shareLinkToWX(0)
            }
            shareItem.equals("wxTimeline", ignoreCase = true) -> {
                shareLinkToWX(1)
            }
        }
    }

    private fun shareLinkToWX(scene: Int) {
        //微信分享
        val iwxService = ARouter.getInstance().navigation(IWXService::class.java)
        val params = shareLinkParams
        // Both the service and the params are required; if either is missing, the method does
        // nothing.
        if (null != params && null != iwxService) {
            iwxService.shareLink(scene, params, this)
        }
    }

    /**
     * Hides the status bar again whenever the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun show() {
        // The window is added while unfocusable and the status bar is hidden; only then is focus
        // allowed, so the bar is hidden before the dialog takes focus.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }


    override fun onShareSuccess() {
        shareListener?.onShareSuccess()
        dismiss()
    }

    override fun onShareFail(error: String?) {
        shareListener?.onShareError(error)
        dismiss()
    }
}
