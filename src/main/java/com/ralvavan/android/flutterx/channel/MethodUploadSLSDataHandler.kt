/*
 * Accepts the SLS upload call from Flutter, reads none of its arguments and never answers its
 * result.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object MethodUploadSLSDataHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        //不做任何处理
    }
}
