/*
 * Shows a centered purchase prompt with fixed title and body text once the trial limit is reached.
 * It reports its display and clicks to LessonTracker with the constructor's position, type and
 * page title and up to three optional extra values. The host registers a Boolean callback through
 * setResultCallback: true means the user closed the prompt and false means they chose to buy. Both
 * buttons dismiss the dialog, but each runs the callback at a different point relative to the
 * dismiss.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogSaleBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker

/**
 * 试听课程达到上限时的购买引导弹窗，
 * 点击结果通过 resultCallback 回调（true 为关闭，false 为购买）
 */
class SaleDialog(
    private val popupPosition: String,
    private val popupType: String,
    private val pageTitle: String,
    private val extraOne: String?,
    private val extraTwo: String? = null,
    private val extraThree: String? = null
) : BaseBottomDialogFragment() {

    /**
     * Null by default; when it is unset, clicks still track and dismiss but report no result.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.evaluation_child_education_dialog_sale, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EvaluationChildEducationDialogSaleBinding.bind(view)
        binding.title.text = "您的试听课程已达上限"
        binding.content.text = "加入早教盒子解锁更多课程"
        RxHelper.viewClick({ onBuyClicked() }, binding.tvBuy)
        RxHelper.viewClick({ onCancelClicked() }, binding.dialogClose)
        // The third argument is null for the view event, while the click tracking calls pass the
        // button label in that position.
        LessonTracker.trackPopupView(
            popupPosition, popupType, null,
            pageTitle, extraOne, extraTwo, extraThree
        )
    }

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    private fun onCancelClicked() {
        LessonTracker.trackPopupClick(
            popupPosition, popupType, "关闭",
            pageTitle, extraOne, extraTwo, extraThree
        )
        // Close is the only path that also records a product leave event, and it does so after the
        // popup click.
        LessonTracker.trackProductLeave(
            popupPosition, "试听满引导购买"
        )
        // Dismisses before reporting true, so the host receives the close result after the dismiss
        // call.
        dismiss()
        resultCallback?.invoke(true)
    }

    private fun onBuyClicked() {
        // Reports false before tracking and dismissing, so the host acts on the purchase while the
        // dialog is still open.
        resultCallback?.invoke(false)
        LessonTracker.trackPopupClick(
            popupPosition, popupType, "立即购买",
            pageTitle, extraOne, extraTwo, extraThree
        )
        dismiss()
    }

    override fun getGravity(): Int = Gravity.CENTER
}
