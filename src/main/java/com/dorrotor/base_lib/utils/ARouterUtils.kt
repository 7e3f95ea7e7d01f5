/*
 * Starts ARouter routes through an Activity Result launcher. navigateForResult resolves the
 * postcard, builds the Intent itself and reports found, lost or arrival to an optional callback,
 * and the other result functions just forward to it. The JvmName exposes these functions to Java
 * as ARouterUtilsKt.
 */
@file:JvmName("ARouterUtilsKt")

package com.dorrotor.base_lib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.dorrotor.base_lib.utils.nlog.NLog

/**
 * ARouter 与 Activity Result API 的衔接：解析路由后用 launcher 启动目标页。
 */
fun Postcard.navigateForResult(
    activity: Activity?,
    launcher: ActivityResultLauncher<Intent>?,
    callback: NavigationCallback? = null
) {
    // A null activity or launcher returns before anything runs, so no callback method is called.
    if (activity == null || launcher == null) {
        return
    }
    try {
        // Fills the destination, extras, flags and animations from the route path; if it throws,
        // the error is logged, onLost is called and nothing is launched.
        LogisticsCenter.completion(this)
    } catch (e: Exception) {
        NLog.e(e)
        callback?.onLost(this)
        return
    }
    callback?.onFound(this)
    val intent = Intent(activity, destination)
    intent.putExtras(extras)
    // Flags are copied only when some were set, so a postcard with none keeps the Intent's
    // defaults.
    if (flags != 0) {
        intent.flags = flags
    }
    launcher.launch(intent)
    // Both animations must be set; a postcard with only one set (the other still -1) gets the
    // default transition.
    if (enterAnim != -1 && exitAnim != -1) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
    callback?.onArrival(this)
}

fun navigationForResult(
    postcard: Postcard,
    activity: Activity?,
    launcher: ActivityResultLauncher<Intent>?,
    callback: NavigationCallback? = null
) = postcard.navigateForResult(activity, launcher, callback)

fun Postcard.startForResult(activity: Activity?, launcher: ActivityResultLauncher<Intent>?) =
    navigateForResult(activity, launcher, null)

/** 带上来源页后跳转 */
fun Postcard.navigateWithSource(context: Context?, source: String?) {
    // Stores the source under the key pageSource, then navigates through ARouter's normal path,
    // not a result launcher.
    withString("pageSource", source).navigation(context)
}

fun skipToLearnSignGallery(): Postcard = ARouterEx.Post.skipToLearnSignGallery()
