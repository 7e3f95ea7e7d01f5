/*
 * Pushes named app events to Flutter over a JSON event channel. attachToEngine registers this
 * object as the stream handler, and onListen keeps the sink once Flutter listens. Each sendEvent
 * call wraps the name as {"name": ...} and delivers it through that sink. Events sent before a
 * listener exists are dropped, not queued.
 */
package app.flutter

import com.dorrotor.base_lib.utils.nlog.NLog

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec

import org.json.JSONObject

class CommonEventHandler : EventChannel.StreamHandler {

    private var eventSink: EventChannel.EventSink? = null

    fun attachToEngine(engine: FlutterEngine) {
        val channel = EventChannel(
            engine.dartExecutor.binaryMessenger,
            channelName,
            JSONMethodCodec.INSTANCE
        )
        channel.setStreamHandler(this@CommonEventHandler)
    }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(logTag, "CommonEventHandler onListen")
        this.eventSink = eventSink
    }

    override fun onCancel(o: Any?) {
        NLog.info(logTag, "CommonEventHandler onCancel = $o")
        System.out.print(o.toString())
    }

    fun sendEvent(eventName: String?) {
        NLog.info(logTag, "eventName: $eventName")
        try {
            val json = JSONObject()
            // JSONObject.put with a null value stores nothing, so a null eventName arrives in
            // Flutter as an empty object.
            json.put("name", eventName)
            if (eventSink != null) {
                eventSink!!.success(json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendUserInfoChanged() {
        sendEvent(eventUserInfoChanged)
    }

    companion object {
        const val channelName: String = "com.ralvavan.niangaomama/common_event"
        /**
         * These names are mutable vars, so a reassignment changes what every later send uses.
         */
        var eventUserInfoChanged: String = "Event_UserInfo_Changed"
        var eventAppInfoChanged: String = "Event_AppInfo_Changed"
        var eventPageAppear: String = "Event_Page_Appear"

        val logTag: String = "CommonEventHandler"
    }
}
