/*
 * Counts the entries in Window.getLayoutParamsList whose token is null or matches either the
 * activity's decor view token or its own params token, and reports true when more than one does.
 */
package com.dorrotor.base_lib.utils

import android.app.Activity
import android.os.IBinder
import com.dorrotor.base_lib.utils.nlog.NLog

object WindowOverlapChecker {

    @Suppress("DEPRECATION", "PrivateApi")
    fun isCoveredByOtherWindow(activity: Activity): Boolean {
        try {
            val currentDecorView = activity.window.decorView
            val currentDEcorViewToken = currentDecorView.windowToken
            val index = Window.getViewList().indexOf(currentDecorView)
            val layoutParams = Window.getLayoutParamsList()
            // The params at the decor view's index in the view list are taken as the activity's
            // own. If the decor view is absent, index -1 throws, and the catch returns false.
            val currentLayoutParamsToken = layoutParams[index].token

            val tokens = layoutParams.map { it.token }
            val count = mutableListOf<IBinder?>()
            for (token in tokens) {
                if (token == currentDEcorViewToken ||
                    token == null ||
                    token == currentLayoutParamsToken) count.add(token)
            }
            // The activity's own entry is always counted, so any second match makes this true.
            return count.size > 1
        } catch (e: Exception) {
            NLog.e(e)
            return false
        }
    }
}
