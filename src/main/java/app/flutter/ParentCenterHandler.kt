/*
 * Opens the guest phone-binding page labelled "家长中心" through LoginRouter and replies success with
 * null, even when navigation throws.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.utils.LoginRouter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object ParentCenterHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            LoginRouter.buildGuestPhoneBind("家长中心").navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
