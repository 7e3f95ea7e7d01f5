/*
 * Logs the user out on Flutter's request and finishes the hosting Activity in the logout callback.
 * Success is sent as soon as logout() returns, whenever that callback runs. An exception is
 * reported as "LOGOUT_FAILED" with its message.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.app.Activity
import android.content.Context

import com.dorrotor.base_lib.utils.LogoutUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object UserLogoutHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            LogoutUtils.logout(true) {
                // Only an Activity context can be finished; other contexts are left open.
                if(context is Activity){
                    context.finish()
                }
            }
            result.success(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
            result.error("LOGOUT_FAILED", ex.message, null)
        }
    }
}
