/*
 * Turns a JSONObject argument from Flutter into a TimelineSlot by parsing its JSON string, then
 * posts that object on the app's event bus. Other argument types are ignored, and no reply is
 * sent.
 */
package app.flutter

import android.content.Context
import app.eventbus.EventBusHelper
import com.dorrotor.base_lib.utils.JsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import timeline.TimelineSlot

object ConfigUpdateHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                EventBusHelper.post(JsonUtils.fromJson2(arguments.toString(), TimelineSlot::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
