/*
 * Opens the native purchase dialog for a course. It reads courseId, bizSymbol and the tracking
 * fields page_title and popup_position from a JSONObject argument. It then looks up ISeriesService
 * through ARouter and calls showBuyAlertDialog with an empty final argument.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodShowBuySeriesHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            val arguments: Any? = methodCall.arguments
            // Arguments of any other type are ignored.
            if (arguments is JSONObject) {
                // A missing courseId becomes -1 and a missing bizSymbol becomes an empty string.
                // Without trackParams, both tracking values are null.
                val courseId = arguments.optLong("courseId", -1)
                val bizSymbol = arguments.optString("bizSymbol")
                val trackParamsJsonObject: JSONObject? = arguments.optJSONObject("trackParams")
                val pageTitle = trackParamsJsonObject?.optString("page_title")
                val popupPosition = trackParamsJsonObject?.optString("popup_position")
                val iSeriesService =
                    ARouter.getInstance().navigation(ISeriesService::class.java)

                // The context is cast to Activity; a non-Activity context throws, and the catch
                // below prints it. A missing service skips the dialog.
                iSeriesService?.showBuyAlertDialog(
                    context as Activity,
                    courseId,
                    bizSymbol,
                    pageTitle,
                    popupPosition,
                    ""
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
