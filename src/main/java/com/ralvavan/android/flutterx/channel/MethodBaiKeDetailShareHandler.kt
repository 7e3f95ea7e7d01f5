/*
 * Parses the call's JSON arguments into a NodeDetailRes and hands it to
 * FlutterShare.shareYuerBaikeDetail together with the caller's context.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JSONUtils
import com.ralvavan.android.flutterx.channel.share.FlutterShare
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object MethodBaiKeDetailShareHandler: FlutterMethodHandler {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val jsonObject = methodCall.arguments
            // Arguments that are not a JSONObject, including null, end the call without sharing
            // and without a reply.
            if (jsonObject !is JSONObject) {
                return
            }
            val bean = JSONUtils.parseObject(jsonObject, NodeDetailRes::class.java)
            FlutterShare.shareYuerBaikeDetail(
                context, bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
