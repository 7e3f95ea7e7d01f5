/*
 * A non-cancelable WeChat share popup with a close button and two share targets. A share button
 * reports the channel to listener, asks IWXService, found through ARouter, to share shareInfo, and
 * then dismisses. The dialog is itself the ShareCallback, so the result comes back through
 * onShareSuccess or onShareFail, which forward it to listener and dismiss again. shareInfo and
 * listener must be set before a button is pressed.
 */
package app.series.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import app.share.channel.ShareChannels
import share.ShareContent
import insets.WindowInsetsUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.alnefen.databinding.AlneFenDialogShareBinding
import com.ralvavan.niangaomama.R

/**
 * 微信好友/朋友圈分享弹窗
 */
class ShareCourseDialog(mContext: Context) :
    Dialog(mContext, R.style.NormalDialogStyle), IWXService.ShareCallback {

    /**
     * Assigned in onCreate. It is used only after inflation.
     */
    lateinit var bind: AlneFenDialogShareBinding

    /** 分享内容 */
    var shareInfo: ShareContent? = null

    /** 分享结果回调 */
    var listener: ShareDialog.DefaultShareCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = AlneFenDialogShareBinding.inflate(layoutInflater)
        setContentView(bind.root)
        WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        // Only the close or share buttons can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindClickListeners()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun show() {
        // The same focus sequence as in show of BuyCourseDialog: not focusable while adding,
        // focusable again after the insets.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        WindowInsetsUtil.applyInsets(window, null, WindowInsetsCompat.Type.statusBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun bindClickListeners() {
        RxHelper.viewClick({ onCancelClick() }, bind.ivClose)
        RxHelper.viewClick({ onShareSessionClick() }, bind.wechatFriendLay)
        RxHelper.viewClick({ onShareTimelineClick() }, bind.wechatTimelineLay)
    }

    private fun onCancelClick() = dismiss()

    private fun onShareSessionClick() {
        // The dialog is dismissed as soon as the share starts. The result callback calls dismiss
        // again later.
        shareToChannel("wxSession")
        dismiss()
    }

    private fun onShareTimelineClick() {
        shareToChannel("wxTimeline")
        dismiss()
    }

    /**
     * 先把渠道名与分享内容回调给 listener，再按渠道调起微信分享
     */
    fun shareToChannel(channel: String) {
        // The listener hears only about channels found in ShareChannels.channels. It is told before the share
        // starts, even if doShare then does nothing.
        ShareChannels.channels[channel]?.let { ch ->
            listener?.onShare(ch.getText(), shareInfo?.content ?: "")
        }
        // 0：微信好友，1：朋友圈
        if (channel.equals("wxSession", ignoreCase = true)) {
            // Channel matching ignores case. Any other string reaches neither branch, so nothing
            // is shared.
            doShare(0)
        } else if (channel.equals("wxTimeline", ignoreCase = true)) {
            doShare(1)
        }
    }

    fun doShare(shareType: Int) {
        // The service is looked up on every call. With no service or no shareInfo, nothing happens
        // and neither callback fires, so listener gets no result.
        val service = ARouter.getInstance().navigation(IWXService::class.java)
        val info = shareInfo
        if (info != null && service != null) {
            // Passing this dialog routes the share result back to onShareSuccess or onShareFail.
            service.shareLink(shareType, info, this@ShareCourseDialog)
        }
    }

    override fun onShareSuccess() {
        listener?.onShareSuccess()
        dismiss()
    }

    /**
     * message may be null and is forwarded unchanged.
     */
    override fun onShareFail(message: String?) {
        listener?.onShareError(message)
        dismiss()
    }

}
