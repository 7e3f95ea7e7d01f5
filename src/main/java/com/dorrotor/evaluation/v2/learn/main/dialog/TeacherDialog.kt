/*
 * Shows a centered popup that guides the user to add a teacher, in one of two modes chosen by
 * type. When type equals codeType (2), a QR image loads from codeUrl and tapping the background
 * saves it to the gallery; otherwise the WeChat number is shown and a tap copies it. onCreateView
 * loads the background resized to the screen width minus 34dp, switches the visible section, and
 * registers TeacherDialogLayoutListener. That listener reads the mode through getType and
 * getCodeType and sizes views through setViewHeight. The QR bitmap reaches saveImageToAlbum only
 * through qrBitmap, which the Glide target fills when loading finishes.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.ClipboardHelper
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeDialogTeacherBinding
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import app.callback8.LessonTracker

/**
 * 引导添加老师的弹窗：
 * type 等于 codeType 时展示二维码（codeUrl）并可保存到相册，
 * 否则展示老师微信号（number）并可复制，背景图为 bgUrl
 */
class TeacherDialog(
    private var type: Int,
    private val number: String,
    private val bgUrl: String,
    private val codeUrl: String
) : BaseBottomDialogFragment() {

    /**
     * Fixed at 2; getCodeType exposes it so the layout listener can compare it with type.
     */
    private val codeType = 2

    fun getCodeType(): Int = codeType
    fun getType(): Int = type

    private var dismissCallback: (() -> Unit)? = null
    /**
     * Set by the Glide target when the QR image arrives and null until then, so a save attempted
     * earlier passes null to ImageUtils.saveBitmapToGallery.
     */
    private var qrBitmap: Bitmap? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun setQrBitmap(qrBitmap: Bitmap?) {
        this.qrBitmap = qrBitmap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.evaluation_child_education_home_dialog_teacher, container, false
        )
        val imageCode = view.findViewById<ImageView>(R.id.image_code)
        val bgImage = view.findViewById<ImageView>(R.id.image_bg)
        val codeLin = view.findViewById<LinearLayout>(R.id.code_lin)
        val numberLin = view.findViewById<LinearLayout>(R.id.number_lin)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number)
        val containerLayout = view.findViewById<ConstraintLayout>(R.id.container)

        // Requests the background at the dialog's drawn width: on a 1080px screen at density 3
        // that is 1080 - 102 = 978px.
        val resizeImageUrl =
            ImageUrlUtils.resizeImageWidth(bgUrl, ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(34))
        ImageLoader.with(requireContext()).load(resizeImageUrl).into(bgImage)

        // 通过全局布局监听动态设置两个区域高度
        bgImage.viewTreeObserver.addOnGlobalLayoutListener(
            TeacherDialogLayoutListener(bgImage, containerLayout, this, codeLin, numberLin)
        )

        if (type == codeType) {
            // The QR image is requested 161dp wide, which is 483px at density 3.
            val resize = ImageUrlUtils.resizeImageWidth(codeUrl, ScreenUtils.intDpToPx(161))
            imageCode.visibility = View.VISIBLE
            numberLin.visibility = View.GONE
            // Loads as a Bitmap through a CustomTarget rather than straight into the ImageView, so
            // the decoded bitmap can be kept for saving.
            ImageLoader.with(requireContext()).asBitmap().load(resize)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        setQrBitmap(resource)
                        imageCode.setImageBitmap(resource)
                    }

                    // Left empty, so the ImageView and qrBitmap are not reset here when the
                    // request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            imageCode.visibility = View.GONE
            numberLin.visibility = View.VISIBLE
            // The number is appended to a fixed prefix label.
            tvNumber.text = "老师微信号：" + number
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EvaluationChildEducationHomeDialogTeacherBinding.bind(view)
        LessonTracker.trackPopupView(PAGE_TITLE, POPUP_TITLE)
        RxHelper.viewClick({ onCloseClicked() }, binding.dialogCloseLayout)
        // In both modes the whole background image is the action target.
        RxHelper.viewClick({ onActionClicked() }, binding.backgroundImage)
    }

    private fun onCloseClicked() {
        LessonTracker.trackPopupClick(PAGE_TITLE, POPUP_TITLE, CLICK_CLOSE)
        dismiss()
    }

    private fun onActionClicked() {
        if (type == codeType) {
            // The save runs through PermissionPrivacyInformDialog.showIfNeeded with the storage
            // key: saveImageToAlbum runs on grant and a denial toast otherwise. The click is
            // tracked right away, before the outcome is known, and the dialog stays open until a
            // save succeeds.
            PermissionPrivacyInformDialog.showIfNeeded(
                "special_privacy_inform_for_image_storage",
                { saveImageToAlbum() },
                { showStoragePermissionDenied() }
            )
            LessonTracker.trackPopupClick(PAGE_TITLE, POPUP_TITLE, CLICK_SAVE_QR)
        } else {
            // 复制微信号
            ClipboardHelper.getInstance()
                .copyTextWithCallback(
                    requireContext(), number,
                    { copyWechatNumber() },
                    { showClipboardPermissionDenied() }
                )
            // Dismisses right after starting the copy, without waiting for either copy callback.
            dismiss()
        }
        // Runs on every action tap in either mode, even while a save is still pending or the
        // dialog remains open.
        dismissCallback?.invoke()
    }

    private fun saveImageToAlbum() {
        val success = ImageUtils.saveBitmapToGallery(requireContext(), qrBitmap)
        ToastUtils2.showDefaultToast(if (success) "成功保存到相册" else "保存失败")
        // Only a successful save closes the dialog; after a failure it stays open so the user can
        // tap again.
        if (success) dismiss()
    }

    private fun showStoragePermissionDenied() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~")
    }

    private fun copyWechatNumber() {
        // Called when the copy succeeds: opens WeChat, then tracks the copy click.
        AppUtils.openWeChat(requireContext())
        LessonTracker.trackPopupClick(PAGE_TITLE, POPUP_TITLE, CLICK_COPY_WECHAT)
    }

    private fun showClipboardPermissionDenied() {
        ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~")
    }

    /**
     * Reassigns the layout params so the view lays out again at the new height; the view must
     * already have layout params.
     */
    fun setViewHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    override fun getGravity(): Int = Gravity.CENTER

    companion object {
        private const val PAGE_TITLE = "新早教试听页主页"
        private const val POPUP_TITLE = "引导加老师弹窗"
        private const val CLICK_CLOSE = "关闭"
        private const val CLICK_COPY_WECHAT = "复制微信"
        private const val CLICK_SAVE_QR = "保存二维码"
    }
}
