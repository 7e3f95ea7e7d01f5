/*
 * Shares a link from Flutter. A JSONObject argument is re-serialized, parsed into
 * ShareLinkParamsF, and passed with the context to FlutterShare.shareLink. Other argument types
 * are ignored, errors are printed, and no reply is sent.
 */
package app.flutter

import android.content.Context
import com.dorrotor.base_lib.utils.JsonUtils
import com.ralvavan.android.flutterx.channel.bean.ShareLinkParamsF
import com.ralvavan.android.flutterx.channel.share.FlutterShare
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object ShareLinkHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                val linkParams = JsonUtils.fromJson2(arguments.toString(), ShareLinkParamsF::class.java)
                FlutterShare.shareLink(context, linkParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
