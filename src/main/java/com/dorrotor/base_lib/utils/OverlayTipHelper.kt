/*
 * Adds and removes two overlays on an activity: a permission explanation banner inflated into the
 * content FrameLayout, and a bottom tip on the home ConstraintLayout. The id of each added view is
 * kept in a field so the matching hide call can find it again; hideHomeTip does nothing while
 * homeTipId is 0. Every step runs inside runCatching, so missing views or ids are printed and
 * ignored.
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
import com.ralvavan.niangaomama.R
import app.dialog2.UserPrivacyDialog

object OverlayTipHelper {
    /**
     * Set by showPermissionDesc. Calling it twice adds two banners with the same id, and each
     * hidePermissionDesc call removes the first one findViewById reaches.
     */
    private var permissionDescId = 0
    private var homeTipId = 0
    fun showPermissionDesc(activity: Activity, title: String, desc: String) {
        runCatching {
            val root = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
            // attachToRoot is false, so the view is sized against root's layout params but added
            // explicitly below, after its texts are set.
            val descView = activity.layoutInflater.inflate(R.layout.base_float_permission_desc, root, false)
            permissionDescId = descView.findViewById<View>(R.id.float_permission_desc_root)!!.id
            descView.findViewById<TextView>(R.id.tv_title)!!.text = title
            descView.findViewById<TextView>(R.id.tv_info)!!.text = desc
            root.addView(descView)

            val anim = AnimationUtils.loadAnimation(activity, R.anim.base_slide_top_in)
            descView.startAnimation(anim)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun hidePermissionDesc(activity: Activity) {
        runCatching {
            val root = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)!!
            val descView = root.findViewById<View>(permissionDescId)!!
            val anim = AnimationUtils.loadAnimation(activity, R.anim.base_slide_top_out)
            descView.startAnimation(anim)
            root.removeView(descView)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun showHomeTip(activity: Activity) {
        runCatching {
            // This return leaves showHomeTip itself, so with privacy consent the tip is never shown and
            // homeTipId stays 0.
            if (BaseApplication.getInstance().isPrivacyAgreed) {
                return
            }

            val root = activity.window.decorView.findViewById<ConstraintLayout>(R.id.base_main_home_root_id)!!
            // With attachToRoot true, inflate returns root itself, so tv_inform is looked up
            // across the whole home layout.
            val tip = activity.layoutInflater.inflate(R.layout.base_main_home_bottom_button, root, true)
                .findViewById<View>(R.id.tv_inform)!!
            homeTipId = tip.id

            // Cloning root's current constraints and applying them back pins the tip 30dp from
            // each side and directly above the bottom tab bar.
            val set = ConstraintSet()
            set.clone(root)
            set.connect(homeTipId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DensityUtils.intDpToPx(30))
            set.connect(homeTipId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, DensityUtils.intDpToPx(30))
            set.connect(homeTipId, ConstraintSet.BOTTOM, R.id.base_main_home_tab_bottom_id, ConstraintSet.TOP, 0)
            set.applyTo(root)

            // Tapping the tip opens the privacy dialog through dismissPopup.
            RxHelper.bindClick({
                dismissPopup(activity)
            }, tip)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun dismissPopup(activity: Activity) {
        UserPrivacyDialog.showDialog(activity, 0, null)
    }

    fun hideHomeTip(activity: Activity) {
        if (homeTipId == 0) {
            return
        }

        runCatching {
            val root = activity.window.decorView.findViewById<ConstraintLayout>(R.id.base_main_home_root_id)!!
            val tip = root.findViewById<View>(homeTipId)!!
            tip.visibility = View.GONE
            root.removeView(tip)
            // Reset only after removal succeeds, so a failed lookup keeps the id for a later
            // attempt.
            homeTipId = 0
        }.onFailure {
            it.printStackTrace()
        }
    }
}
