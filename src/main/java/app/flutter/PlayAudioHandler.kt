/*
 * Asks the series service, looked up through ARouter, to play the audio named by the audioName
 * field of a JSONObject argument. Other argument types and an unresolved service do nothing, and
 * Flutter never gets a reply.
 */
package app.flutter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object PlayAudioHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                val name = arguments.optString("audioName")
                val service = ARouter.getInstance().navigation(ISeriesService::class.java)
                service?.playAudio(name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
