/*
 * Exposes Kotlin extension functions to Java as static methods: wrapConfigContext for contexts,
 * setVisibilityOrGone for one view, and setAllVisibility for several views.
 */
package com.dorrotor.base_lib.utils

import android.content.Context
import android.view.View

/**
 * WebView 的 Context 处理（Android 5.x 上换成新的 Configuration Context），以及显示/隐藏 View 的简便方法。
 */
object X5ContextHelper {

    @JvmStatic
    fun wrapContext(context: Context): Context = context.wrapConfigContext()

    @JvmStatic
    @JvmOverloads
    fun setVisibility(view: View?, show: Boolean, invisible: Boolean = false) =
        view.setVisibilityOrGone(show, invisible)

    @JvmStatic
    fun setVisibilities(show: Boolean, vararg views: View?) = setAllVisibility(show, *views)
}
