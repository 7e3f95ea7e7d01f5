/*
 * Forwards a Flutter analytics event to SensorsTracker. The eventName and properties arguments are
 * read and tracked as given, including null, with no check here and no reply to Flutter.
 */
package app.flutter

import android.content.Context
import analytics.SensorsTracker
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object TrackEventHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val eventName = methodCall.argument<String>("eventName")
            val properties: JSONObject? = methodCall.argument("properties")
            SensorsTracker.getInstance().trackEvent(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
