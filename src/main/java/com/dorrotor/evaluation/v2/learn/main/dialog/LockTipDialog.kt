/*
 * Shows a centered notice of when a locked course unlocks, with the 扫描 and 游戏卡 substrings colored
 * inside it. It logs its view and the tap on its single button to LessonTracker. Taps outside do
 * not close it; the button logs and dismisses.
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
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogLockTipBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker

class LockTipDialog():BaseBottomDialogFragment() {
    // Kept in the arguments, so the fragment system can rebuild the dialog after a turn or a restore.
    constructor(unlockTime:Long, pageTitle:String) : this() {
        arguments = Bundle().apply { putLong("unlockTime", unlockTime); putString("pageTitle", pageTitle) }
    }
    /**
     * Both values are read from the arguments on every access; requireArguments() throws if the
     * dialog was built with the empty constructor and no arguments were set, and a missing
     * pageTitle becomes an empty string.
     */
    private val unlockTime get() = requireArguments().getLong("unlockTime")
    private val pageTitle get() = requireArguments().getString("pageTitle") ?: ""

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.evaluation_child_education_dialog_lock_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        val binding = EvaluationChildEducationDialogLockTipBinding.bind(view)

        // The words searched below may come from the resource string, so their positions are found
        // at run time rather than fixed.
        val text = "本课程将在" + DateTimeUtils.formatMonthDayChinese(unlockTime) + "解锁，" + context?.getString(R.string.evaluation_lock_click_tip)
        val scanIndex = text.indexOf("扫描")
        val cardIndex = text.indexOf("游戏卡")

        val spannableString = SpannableString(text).apply {
            // indexOf gives -1 when the word is absent, and then no span is set; the end offsets 2
            // and 3 equal the lengths of the two searched words.
            if (scanIndex >= 0) {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.base_ED654D)),
                    scanIndex,
                    scanIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This word gets both color and bold, while the second word below gets color only.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    scanIndex,
                    scanIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (cardIndex >= 0) {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.base_FE624D)),
                    cardIndex,
                    cardIndex + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.tvLockTip.text = spannableString
        LessonTracker.trackPopupView("新早教课程列表页", "游戏卡提醒弹窗", pageTitle)
        RxHelper.clickViews({
            LessonTracker.trackPopupClick("新早教课程列表页", "游戏卡提醒弹窗", "我知道了", pageTitle)
            dismiss()
        }, binding.tvKnow)

    }

}
