/*
 * Shows and hides two overlays on an activity: a permission-description banner that slides in over
 * the content view, and a button in the main home layout that opens the privacy dialog until
 * privacy is agreed. The ids of the inserted views are kept in the object's fields, so each remove
 * call only works after its matching add, and only on an activity with the same layout. Every
 * failure, such as a missing view, is caught and printed, so a call that fails leaves the screen
 * as it was.
 */
package com.dorrotor.base_lib.utils

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.widget.dialog.UserPrivacyDialog
import com.ralvavan.niangaomama.R

object FloatPermissionDescUtils {
    /**
     * Id of the banner root, set by the add call and read by the remove call; it is not cleared
     * after removal.
     */
    private var floatViewId = 0

    /**
     * Zero means no button is currently added; it is reset to zero after removal.
     */
    private var buttonViewId = 0

    fun addFloatPermissionInfo(activity: Activity, title: String, desc: String) {
        try {
            val contentView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
            // Inflated with attachToRoot false, so the content view supplies layout params without
            // adding the view; it is added explicitly afterwards.
            val view = activity.layoutInflater.inflate(R.layout.base_float_permission_desc, contentView, false)
            floatViewId = view.findViewById<View>(R.id.float_permission_desc_root)!!.id
            view.findViewById<TextView>(R.id.tv_title)!!.text = title
            view.findViewById<TextView>(R.id.tv_info)!!.text = desc
            contentView.addView(view)
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.base_slide_top_in))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun removeFloatPermissionInfo(activity: Activity) {
        try {
            val contentView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
            val view = contentView.findViewById<View>(floatViewId)!!
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.base_slide_top_out))
            contentView.removeView(view)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun addMainHomeBottomFloatButton(activity: Activity) {
        try {
            // Once privacy is agreed, the button is not shown at all.
            if (BaseApplication.get().isPrivacyAgreed){
                return
            }
            val contentView = activity.window.decorView.findViewById<ConstraintLayout>(R.id.base_main_home_root_id)!!
            // Inflating with attachToRoot true returns the root layout, so the button is then
            // looked up inside it by its own id.
            val view: View = activity.layoutInflater.inflate(R.layout.base_main_home_bottom_button, contentView, true).findViewById<View>(R.id.tv_inform)!!
            buttonViewId = view.id
            // Cloning the current constraints keeps the other children's placement; the button is
            // then pinned 30dp from both side edges with its bottom on the top of the bottom tab
            // bar.
            val set = ConstraintSet()
            set.clone(contentView)
            set.connect(buttonViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ScreenUtils.dp2px(30))
            set.connect(buttonViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, ScreenUtils.dp2px(30))
            set.connect(buttonViewId, ConstraintSet.BOTTOM, R.id.base_main_home_tab_bottom_id, ConstraintSet.TOP, 0)
            set.applyTo(contentView)
            RxHelper.clickViews({
                UserPrivacyDialog.showPrivacyDialog(activity, 0L, null)
            }, view)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun removeMainHomeBottomFloatButton(activity: Activity) {
        try {
            // Returns early when no button was added or it was already removed.
            if (buttonViewId == 0){
                return
            }
            val contentView = activity.window.decorView.findViewById<ConstraintLayout>(R.id.base_main_home_root_id)!!
            val view = contentView.findViewById<View>(buttonViewId)!!
            view.visibility = View.GONE
            contentView.removeView(view)
            buttonViewId = 0
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
