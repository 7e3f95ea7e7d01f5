/*
 * Shows a bottom dialog that invites the user to buy or join so more lessons unlock, with the body
 * and button texts chosen by the purchase flag. All display and tracking values come in through
 * the constructor. onViewCreated fills the texts, wires the two buttons and records a popup view.
 * Each button records a click with the same popup values, reports its outcome to the optional
 * result callback and then dismisses.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback8.LessonTracker
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding
import com.ralvavan.niangaomama.R

class BeforeSaleAgeSwitchDialog(private val purchase: Boolean,
                                private val phaseMonth: Int,
                                private val popupPosition: String,
                                private val popupType: String,
                                private val pageTitle: String,
                                private val trackParam1: String?,
                                private val trackParam2: String? = null,
                                private val trackParam3: String? = null) : BaseBottomDialogFragment() {

    private lateinit var binding: EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding

    /**
     * Receives true from the close area and false from the purchase or join button; while it is
     * null, no one is told about either click.
     */
    private var resultCallback: ((close: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EvaluationChildEducationHomeDialogAgeSwitchBeforesaleBinding.inflate(
            inflater,
            container,
            false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // phaseMonth is formatted into the title string resource.
        binding.titleMonthText.text =
            String.format(requireContext().getString(R.string.evaluation_dialog_free_switch_title), phaseMonth)

        // 根据是否购买设置文案
        if (purchase) {
            binding.titleContentText.setText("加入早教盒子解锁更多课程")
            binding.joinText.setText("立即购买")
        } else {
            binding.titleContentText.setText("想要试听更多课程，赶快加入早教体验营吧！更多课程限时免费学！")
            binding.joinText.setText("立即加入")
        }

        RxHelper.d({ onPurchaseClick() }, binding.joinText)

        RxHelper.d({ onCloseClick() }, binding.dialogCloseLayout)

        // Recorded on each view creation, using the same position, type, title and parameters that
        // the click events send later.
        LessonTracker.trackPopupView(popupPosition, popupType,
            null, pageTitle, trackParam1, trackParam2, trackParam3)
    }

    fun setResultCallback(resultCallback: ((close: Boolean) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    private fun onPurchaseClick() {
        // The click label matches the button text set in onViewCreated for the same purchase flag.
        LessonTracker.trackPopupClick(popupPosition, popupType,
            if (purchase) {
                "立即购买"
            } else {
                "立即加入"
            }, pageTitle, trackParam1, trackParam2, trackParam3)

        if (purchase) {
            // Only the purchase variant also records trackProductLeave.
            LessonTracker.trackProductLeave("新早教试听页主页", "立即购买_弹窗按钮")
        }

        // The callback runs before dismiss, so the caller hears the outcome while the dialog is
        // still showing.
        resultCallback?.invoke(false)
        dismiss()
    }

    private fun onCloseClick() {
        LessonTracker.trackPopupClick(popupPosition, popupType,
            "关闭", pageTitle, trackParam1, trackParam2, trackParam3)

        resultCallback?.invoke(true)
        dismiss()
    }

    override fun getGravity(): Int {
        return 17
    }
}
