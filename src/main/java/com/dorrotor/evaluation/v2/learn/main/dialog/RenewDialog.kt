/*
 * Shows a centered popup in one of two modes chosen by the renewed flag: a renewal reminder whose
 * subtitle depends on the sign of daysLeft, or a notice that a course is not bought yet. The
 * companion show() sets the fields and shows the dialog. onViewCreated fills in the texts and sets
 * popupName and renewStatus. The close and renew handlers later send these to LessonTracker, as
 * the view event does.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogLeaveRenewBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker

class RenewDialog:BaseBottomDialogFragment(){
    private var renewed = false
    private var daysLeft = 0
    /**
     * Runs on the renew button only, before the dialog is dismissed.
     */
    private var renewCallback: (() -> Unit)? = null
    private var popupName:String = ""

    /**
     * Stays null in the not-bought mode, so those click events carry a null status.
     */
    private var renewStatus:String? = null
    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    companion object {
        fun show(
            supportFragmentManager: FragmentManager,
            renewed:Boolean,
            daysLeft:Int,
            click:() -> Unit) {
            val dialog = RenewDialog().apply {
                this.renewed = renewed
                this.daysLeft = daysLeft
                this.renewCallback = click
            }
            dialog.show(supportFragmentManager, "RenewDialog")
        }
    }

    private fun onCloseClick() {
        dismiss()
        LessonTracker.trackPopupClick("新早教课程列表页", popupName,"关闭", null,null,null,renewStatus)
    }

    private fun onRenewClick() {
        renewCallback?.invoke()
        dismiss()
        LessonTracker.trackPopupClick("新早教课程列表页",popupName, "立即续费", null,null,null,renewStatus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.evaluation_child_education_dialog_leave_renew, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EvaluationChildEducationDialogLeaveRenewBinding.bind(view)

        val params = binding.tipContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin scales with screen width; for a width of 1080 it is 1080 × 0.74930364 ×
        // 0.5650558 ≈ 457 after truncation.
        params.topMargin = (ScreenUtils.getScreenWidth().times(0.74930364f).times(0.5650558f)).toInt()

        if (renewed) {
            popupName = "续费提醒弹窗"
            binding.renewBg.setImageResource(R.drawable.child_education_renew_leave_bg)
            binding.title.setText("续费拿礼包")
            // The sign of daysLeft picks the subtitle and status: 0 means finished, negative means
            // days still left, positive means days since finishing. For example, -3 becomes 3 and
            // the status is 临期续费_3.
            if (daysLeft == 0) {
                binding.subtitle.setText("您的早教课已经完更啦")
                renewStatus = "完更日续费"
            } else if (daysLeft < 0) {
                daysLeft = -daysLeft
                val textStr = "您的早教课还剩最后 $daysLeft 天就完更啦"
                val highlight = daysLeft.toString()
                setHighlightText(highlight,textStr, binding.subtitle, true)
                renewStatus = "临期续费_$daysLeft"
            } else {
                val textStr = "您的早教课已完更 $daysLeft 天啦"
                val highlight = daysLeft.toString()
                setHighlightText(highlight,textStr, binding.subtitle, true)
                renewStatus = "已完更续费_$daysLeft"
            }
            setHighlightText("精美大礼包","现在续费还可获赠精美大礼包哦～", binding.renewTip, false)
            LessonTracker.trackPopupView("新早教课程列表页",popupName, null,null,null,null,renewStatus)

        } else {
            popupName = "点击未购课程弹窗"
            binding.renewBg.setImageResource(R.drawable.child_education_renew_course_bg)
            binding.title.setText("课程尚未解锁")
            binding.subtitle.setText("购买之后课程才能解锁哦")

            binding.renewTip.setText("快来续费领取精美礼包吧～")
            LessonTracker.trackPopupView("新早教课程列表页",popupName)
        }

        // The left, right and close views all act as the close button.
        RxHelper.clickViews({
            onCloseClick()
        }, binding.left,binding.right,binding.close)

        RxHelper.clickViews({
            onRenewClick()
        }, binding.renew)

    }

    /**
     * Colors the first occurrence of highStr with base_ED6850, and bolds it too when bold is true,
     * then sets the result on view. When the fragment has no context nothing is set, and when
     * highStr is absent the plain text is set.
     */
    fun setHighlightText(highStr:String,textStr: String, view: TextView, bold: Boolean) {
        val text = textStr

        // 找到高亮部分的起始位置
        val spannable = context?.let { ContextCompat.getColor(it, R.color.base_ED6850) }?.let {
            val startIndex = text.indexOf(highStr)
            SpannableString(text).apply {
                // Example: in the gift line, 精美大礼包 starts at index 8, so the span covers 8 to 13;
                // INCLUSIVE_EXCLUSIVE would also style text inserted at its start.
                if (startIndex >= 0) {
                    // 设置前景色
                    setSpan(
                        ForegroundColorSpan(it),
                        startIndex,
                        startIndex + highStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // 设置加粗样式
                    if (bold) setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + highStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

            }
        }
        // 设置到 TextView
        spannable?.let { view.setText(it) }
    }
}
