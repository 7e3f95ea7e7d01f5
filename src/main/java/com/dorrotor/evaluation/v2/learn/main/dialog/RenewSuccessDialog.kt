/*
 * Shows a centered popup with a close button and a claim button, and reports its display and each
 * click to LessonTracker under fixed page and popup labels. The host sets the claim action through
 * setClaimAction before the user can press anything. onCreateView inflates the layout, and
 * onViewCreated binds it and attaches both click handlers. Either button dismisses the dialog.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogRenewSuccessBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker

/**
 * 新早教课程列表页续费成功弹窗，点击领取时回调 [claimAction]
 */
class RenewSuccessDialog : BaseBottomDialogFragment() {

    /**
     * Held only in memory and never written to arguments or saved state, so it is null after the
     * fragment is recreated; the claim click then only tracks and dismisses.
     */
    private var claimAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.evaluation_child_education_dialog_renew_success,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EvaluationChildEducationDialogRenewSuccessBinding.bind(view)
        LessonTracker.trackPopupView(PAGE_TITLE, POPUP_TITLE)

        RxHelper.viewClick({ onCloseClicked() }, binding.close)
        RxHelper.viewClick({ onClaimClicked() }, binding.receive)
    }

    fun setClaimAction(action: (() -> Unit)?) {
        claimAction = action
    }

    private fun onCloseClicked() {
        // Dismisses first, then reports the close click.
        dismiss()
        LessonTracker.trackPopupClick(PAGE_TITLE, POPUP_TITLE, CLICK_CLOSE)
    }

    private fun onClaimClicked() {
        // The action runs before tracking and dismissal, so it executes while the dialog is still
        // shown; a null action is skipped.
        claimAction?.invoke()
        LessonTracker.trackPopupClick(PAGE_TITLE, POPUP_TITLE, CLICK_CLAIM)
        dismiss()
    }

    override fun getGravity(): Int = Gravity.CENTER

    companion object {
        private const val PAGE_TITLE = "新早教课程列表页"
        private const val POPUP_TITLE = "续费成功弹窗"
        private const val CLICK_CLOSE = "关闭"
        private const val CLICK_CLAIM = "立即领取"
    }
}
