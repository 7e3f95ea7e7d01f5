/*
 * Shows a centered popup whose title is a formatted string holding count. It reports its view and
 * its two button taps to LessonTracker, always with the same popupPosition, popupType, pageTitle
 * and extra fields. It hands the outcome to the caller through resultCallback. Each button logs
 * its click, closes the dialog and reports a flag.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogExperienceBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker

class ExperienceDialog(
    private val count:Int,
    private val popupPosition: String,
    private val popupType:String,
    private val pageTitle:String,
    private val extra1:String?
    ,private val extra2:String? = null,private val extra3:String? = null): BaseBottomDialogFragment() {

    /**
     * Gets false after the join button and true after the close button; if it is left null, the
     * choice is only logged.
     */
    var resultCallback: ((Boolean) -> Unit)? = null


    private fun onJoinClick() {
        LessonTracker.trackPopupClick(
            popupPosition,
            popupType,
            "立即加入", pageTitle, extra1, extra2,extra3
        )
        // Here the callback runs before dismiss(), while the close path below dismisses first.
        resultCallback?.invoke(false)
        dismiss()
    }

    private fun onCloseClick() {
        LessonTracker.trackPopupClick(
            popupPosition,
            popupType,
            "关闭", pageTitle, extra1, extra2,extra3
        )
        dismiss()
        resultCallback?.invoke(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.evaluation_child_education_dialog_experience, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EvaluationChildEducationDialogExperienceBinding.bind(view)
        // count is formatted into the placeholder of the evaluation_dialog_experience string.
        binding.title.setText(String.format(requireContext().getString(R.string.evaluation_dialog_experience),count))

        RxHelper.clickViews({
            onJoinClick()
        }, binding.tvBuy)
        RxHelper.clickViews({
            onCloseClick()
        }, binding.dialogClose)
        // Logged with null as the button label, since this records the popup being shown rather
        // than a click.
        LessonTracker.trackPopupView(
            popupPosition,
            popupType,
            null, pageTitle, extra1, extra2,extra3
        )

    }


    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }
}
