/*
 * Answers Flutter with true on success, or with error code "1" and message "取消登录" when the login
 * flow is cancelled.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.utils.SessionHelper

import app.guest.GuestNavigator

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 游客操作：已登录直接返回成功，未登录时拉起登录并回传结果
 */
object UserLogoutHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            if (SessionHelper.isLoggedIn()) {
                replySuccess(result)
            } else {
                // The route's arguments are passed as given, and the reply comes later from one of
                // these two callbacks, not from this method.
                GuestNavigator.route(
                    3,
                    { replySuccess(result) },
                    true,
                    { replyCancelled(result) }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun replySuccess(result: MethodChannel.Result) {
        result.success(true)
    }

    private fun replyCancelled(result: MethodChannel.Result) {
        result.error("1", "取消登录", "中断了登录操作")
    }
}
