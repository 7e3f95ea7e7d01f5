/*
 * Requests a logout and finishes the calling activity when the logout callback runs. Flutter gets
 * success as soon as the request has been made.
 */
package app.flutter

import android.app.Activity
import android.content.Context

import com.dorrotor.base_lib.utils.LogoutHelper

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object CloseActivityHandler : FlutterMethodHandler {
    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            // The success reply below does not wait for this callback, and the activity is
            // finished whatever isLogoutSuccess is.
            LogoutHelper.requestLogout(true) { isLogoutSuccess: Boolean ->
                finishActivity(
                    context,
                    isLogoutSuccess
                )
            }
            result.success(null)
        } catch (e: Exception) {
            e.printStackTrace()
            result.error("LOGOUT_FAILED", e.message, null)
        }
    }

    private fun finishActivity(context: Context?, isLogoutSuccess: Boolean) {
        // A Context that is not an Activity is left as it is.
        if (context is Activity) {
            context.finish()
        }
    }
}
