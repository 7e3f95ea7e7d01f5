/*
 * Forwards Flutter's background-music request to the ISeriesService found through ARouter, passing
 * along the calling context and the string stored under "state".
 */
package app.flutter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object BackgroundMusicHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            // Arguments that are not a JSON object are ignored, and a missing "state" key becomes
            // an empty string through optString.
            if (call.arguments is JSONObject) {
                val jsonObject = call.arguments as JSONObject
                val state = jsonObject.optString("state")
                val service = ARouter.getInstance().navigation(
                    ISeriesService::class.java
                )
                // If ARouter finds no service, the call does nothing.
                service?.changeBackgroundMusicState(context, state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
