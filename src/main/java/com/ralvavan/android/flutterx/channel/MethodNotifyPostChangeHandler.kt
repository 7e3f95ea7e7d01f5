/*
 * Relays a post-change notice from Flutter to native listeners. When the arguments arrive as a
 * JSONObject, they are serialised to a string, parsed into a PostChangeEvent and posted on
 * EventBusX. Arguments of any other type are ignored, and the Flutter call is never answered.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.dorrotor.base_lib.event.EventBusX
import com.dorrotor.base_lib.event.post.PostChangeEvent
import com.dorrotor.base_lib.utils.JSONUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodNotifyPostChangeHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            val arguments = methodCall.arguments
            if (arguments is JSONObject) {
                // The parse goes through the JSON text, so field names must match PostChangeEvent;
                // a parse failure is caught below.
                val postChangeEvent: PostChangeEvent = JSONUtils.parseObject(arguments.toString(), PostChangeEvent::class.java) as PostChangeEvent

                //发送更改发圈事件
                EventBusX.post(postChangeEvent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
