/*
 * Accepts any Flutter call and does nothing, so the result is never answered.
 */
package app.flutter

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NoopHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
    }

}
