/*
 * Waits for the first layout pass in which the background image has a nonzero height. It then
 * makes the container visible and sets both the active section (QR or number, chosen by asking the
 * dialog) and the container to that height, so the content matches the background exactly. It
 * unregisters itself after that one pass.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * layout完成时，查询当前layout高度，并对齐
 */
class TeacherDialogLayoutListener(
    private val backgroundImage: ImageView,
    private val containerLayout: ConstraintLayout,
    private val dialog: com.dorrotor.evaluation.v2.learn.main.dialog.TeacherDialog,
    private val codeLayout: LinearLayout,
    private val numberLayout: LinearLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Before the image is measured its height is 0; returning early keeps the listener
        // registered for the next pass.
        if (backgroundImage.height == 0) {
            return
        }
        containerLayout.visibility = View.VISIBLE
        val targetView = if (dialog.getType() == dialog.getCodeType()) codeLayout else numberLayout
        dialog.setViewHeight(targetView, backgroundImage.height)
        dialog.setViewHeight(containerLayout, backgroundImage.height)
        // Removed after resizing, because setting the heights triggers another layout that would
        // otherwise call this again.
        backgroundImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
