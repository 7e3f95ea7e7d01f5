/*
 * Reads the window root views and their layout params kept by the hidden WindowManagerGlobal
 * singleton, through reflection on its mViews and mParams fields. The class, instance and fields
 * are resolved lazily without locking. Any failure along the way ends in an empty list rather than
 * an exception, including a missing class or field or a cast mismatch.
 */
package com.dorrotor.base_lib.utils

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

@Suppress("DiscouragedPrivateApi")
object Window {

    // reflect methods/fields access
    private val windowManagerClass by lazy(LazyThreadSafetyMode.NONE) {
        // A failed lookup leaves null, so the instance and fields are null too, and casting null
        // to ArrayList throws inside the getters, which then return empty lists.
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (e: Throwable) {
            null
        }
    }

    private val windowManagerInstance by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerClass?.getMethod("getInstance")?.invoke(null)
    }

    private val mViewsField: Field? by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerClass?.getDeclaredField("mViews")?.apply {
            this.isAccessible = true
        }
    }

    private val mParams: Field? by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerClass?.getDeclaredField("mParams")?.apply {
            this.isAccessible = true
        }
    }



    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    @Suppress("UNCHECKED_CAST")
    fun getLayoutParamsList(): List<WindowManager.LayoutParams> = try {
        when {
            // The returned list is the field's own object rather than a copy, so it should be read
            // and not changed; below KITKAT the result is an empty list.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ->
                mParams?.get(windowManagerInstance) as ArrayList<android.view.WindowManager.LayoutParams>
            else -> arrayListOf()
        }
    } catch (t: Throwable) {
        arrayListOf<WindowManager.LayoutParams>()
    }

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    @Suppress("UNCHECKED_CAST")
    fun getViewList(): List<View> = try {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ->
                mViewsField?.get(windowManagerInstance) as ArrayList<View>
            else -> arrayListOf()
        }
    } catch (t: Throwable) {
        arrayListOf<View>()
    }
}
