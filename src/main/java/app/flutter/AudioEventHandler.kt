/*
 * Streams the audio player's current state to Flutter as JSON over an event channel.
 * attachToEngine registers this object as the stream handler. When Flutter starts listening,
 * onListen stores the sink and pushes one snapshot at once. Later calls to sendCurrentAudioState
 * push further snapshots through that same stored sink.
 */
package app.flutter

import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean

import audio.player.AudioPlayerClient

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec

/**
 * "com.ralvavan.niangaomama/event.audio"
 */
class AudioEventHandler : EventChannel.StreamHandler {

    /**
     * Null until Flutter listens; while it is null, sends are skipped.
     */
    private var eventSink: EventChannel.EventSink? = null

    fun attachToEngine(engine: FlutterEngine) {
        val channel = EventChannel(
            engine.dartExecutor.binaryMessenger,
            channelName,
            JSONMethodCodec.INSTANCE
        )
        channel.setStreamHandler(this@AudioEventHandler)
    }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(logTag, "AudioEventChannel onListen")
        this.eventSink = eventSink
        // Pushes a snapshot right away, so a new listener starts with the current state.
        sendCurrentAudioState()
    }

    override fun onCancel(o: Any?) {
        NLog.info(logTag, "AudioEventChannel onCancel = $o")
        System.out.print(o.toString())
    }

    fun sendCurrentAudioState() {
        val instance = AudioPlayerClient.getInstance()
        val bean = AudioPlayingBean()
        bean.setAudioState(instance.getCurrentIndex())
        bean.setAudioInfo(instance.getCurrentAudio())

        val json = JsonUtils.toJSONObject(bean)
        // A snapshot is sent only when both a current audio and a sink exist; with no current
        // audio nothing is sent, not even a bare state.
        if (bean.getAudioInfo() != null) {
            if (eventSink != null) {
                eventSink!!.success(json)
            }
        }
    }

    companion object {
        const val channelName: String = "com.ralvavan.niangaomama/event.audio"
        val logTag: String = "AudioEventHandler"
    }
}
