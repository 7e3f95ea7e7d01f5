/*
 * Forwards a Flutter analytics event to SensorsDataMgr. It passes eventName and properties through
 * exactly as received; neither is checked for null, and the Flutter result is never answered.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodSensorDataTrackHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            val eventName = methodCall.argument<String>("eventName")
            val properties = methodCall.argument<JSONObject>("properties")

            SensorsDataMgr.getInstance().track(eventName, properties)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
