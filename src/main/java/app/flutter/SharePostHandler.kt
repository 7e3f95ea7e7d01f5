/*
 * Shares a post from Flutter. A JSONObject argument is re-serialized, parsed into
 * SharePostParamsF, and passed with the context to FlutterShare.sharePost. Other argument types
 * are ignored, errors are printed, and no reply is sent.
 */
package app.flutter

import android.content.Context
import com.dorrotor.base_lib.utils.JsonUtils
import com.ralvavan.android.flutterx.channel.bean.SharePostParamsF
import com.ralvavan.android.flutterx.channel.share.FlutterShare
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object SharePostHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                val postParams = JsonUtils.fromJson2(arguments.toString(), SharePostParamsF::class.java)
                FlutterShare.sharePost(context, postParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
