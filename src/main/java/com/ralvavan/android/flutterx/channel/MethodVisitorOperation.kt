/*
 * Makes sure a user is logged in before Flutter proceeds. A user who is already logged in gets
 * true at once. Otherwise GuestEngine.pretreatmentMethod runs the guest flow and answers either
 * true on success or error "1" when the flow is cancelled.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.dorrotor.base_lib.base.tourist.GuestEngine
import com.dorrotor.base_lib.utils.LoginUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object MethodVisitorOperation : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            if (LoginUtils.isLogin()) {
                result.success(true)
            } else {
                // Exactly one of the two lambdas is expected to answer. The first replies success,
                // and the trailing one reports the cancelled login.
                GuestEngine.pretreatmentMethod(
                    3,
                    {
                        result.success(true)
                    }, true
                ) {
                    result.error(
                        "1",
                        "取消登录",
                        "中断了登录操作"
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
