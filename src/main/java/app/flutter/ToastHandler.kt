/*
 * Shows a default toast with the call's message argument, which is passed on unchecked. Exceptions
 * are printed, and Flutter gets no reply.
 */
package app.flutter

import android.content.Context
import com.dorrotor.base_lib.utils.ToastUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object ToastHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            ToastUtils.showDefaultToast(methodCall.argument("message"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
