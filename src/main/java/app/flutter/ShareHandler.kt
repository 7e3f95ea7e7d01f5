/*
 * Shares a detail page. Flutter's JSON arguments are mapped onto a NodeDetailRes through JsonUtils
 * and passed with the context to FlutterShare. Arguments that are not a JSON object are ignored,
 * and an exception is only printed.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JsonUtils
import com.ralvavan.android.flutterx.channel.share.FlutterShare

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object ShareHandler : FlutterMethodHandler {
    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            if (call.arguments is JSONObject) {
                val res = JsonUtils.fromJSONObject(
                    call.arguments as JSONObject, NodeDetailRes::class.java
                )
                FlutterShare.shareYuerBaikeDetail(context, res)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
