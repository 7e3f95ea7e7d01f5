/*
 * Shows a short, centered toast with a custom layout holding an optional icon and a message.
 */
package com.dorrotor.base_lib.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.databinding.BaseToastCustomBinding
import toast.ToastShower

fun showToast(msg: String, iconRes: Int? = null) {
    // Toast creation runs inside the block passed to MainThreadUtils.post2.
    MainThreadUtils.post2 { createAndShowToast(iconRes, msg) }
}

private fun createAndShowToast(iconRes: Int?, msg: String) {
    try {
        val toast = Toast(BaseApplication.getInstance().applicationContext)
        val duration = Toast.LENGTH_SHORT
        toast.duration = duration
        val view = BaseToastCustomBinding.inflate(LayoutInflater.from(BaseApplication.getInstance().applicationContext))
        toast.view = view.root
        // A null iconRes hides the icon view entirely with GONE.
        if (iconRes == null) {
            view.icon.visibility = View.GONE
        } else {
            view.icon.visibility = View.VISIBLE
            view.icon.setImageResource(iconRes)
        }
        view.message.text = msg
        toast.setGravity(Gravity.CENTER, 0, 0)
        // Any failure while inflating or showing is printed, and the toast is dropped.
        ToastShower.show(toast)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
