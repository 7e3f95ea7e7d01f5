/*
 * Sends named notifications to Dart over a JSON event channel, each one an object holding a single
 * "name" field. onListen stores the sink. onUserInfoChange and onPageAppear then send through
 * sendCommonEvent. Calls made before any listener attaches are dropped, because the sink is still
 * null.
 */
package com.ralvavan.android.flutterx.channel

import com.dorrotor.base_lib.utils.nlog.NLog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import org.json.JSONObject

/**
 * 通用 event channel
 */
class CommonEventHandler : EventChannel.StreamHandler{

    companion object {
        const val Channel_event_App = "com.ralvavan.niangaomama/common_event"

        const val TAG = "CommonEventHandler"

        /**
         * Declared var, so reassigning one changes the name Dart receives for that event.
         */
        var Event_AppInfo_Changed = "Event_AppInfo_Changed"
        var Event_UserInfo_Changed = "Event_UserInfo_Changed"
        var Event_Page_Appear = "Event_Page_Appear"

    }

    private var eventSink: EventChannel.EventSink? = null

    fun registerWith(flutterEngine: FlutterEngine) {
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_event_App, JSONMethodCodec.INSTANCE).setStreamHandler(this)
    }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(TAG, "CommonEventHandler onListen")
        this.eventSink = eventSink
    }

    override fun onCancel(o: Any?) {
        NLog.info(TAG, "CommonEventHandler onCancel = $o")
        System.out.print(o.toString())
    }


    fun onUserInfoChange(){
        sendCommonEvent(Event_UserInfo_Changed)
    }

    fun onPageAppear(){
        sendCommonEvent(Event_Page_Appear)
    }

    /**
     * The event name is sent as given, so the Dart side must compare against these exact strings.
     */
    private fun sendCommonEvent(eventName: String) {
        NLog.info(TAG, "eventName: ${eventName}")
        try {

            val jsonObject = JSONObject()
            // For example, onPageAppear sends {"name":"Event_Page_Appear"}.
            jsonObject.put("name", eventName)

            eventSink?.success(jsonObject)


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
