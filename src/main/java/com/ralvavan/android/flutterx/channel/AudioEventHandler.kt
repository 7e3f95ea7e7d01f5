/*
 * Streams the current audio playback state to Dart over a JSON event channel. When Dart starts
 * listening, the sink is stored, the instance subscribes to the event bus and the current state is
 * pushed at once. Each later AudioChangeEvent pushes the state again until onCancel unsubscribes.
 * The payload is built the same way MethodGetPlayAudioHandler builds its reply.
 */
package com.ralvavan.android.flutterx.channel

import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import audio.player.AudioPlayerClient
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import org.json.JSONObject
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioEventHandler : EventChannel.StreamHandler {

    companion object {
        const val Channel_event_App = "com.ralvavan.niangaomama/event.audio"
        const val TAG = "AudioEventHandler"
    }

    /**
     * Null until Dart listens, so sendAudioPlaying sends nothing before then.
     */
    private var eventSink: EventChannel.EventSink? = null

    fun registerWith(flutterEngine: FlutterEngine) {
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_event_App, JSONMethodCodec.INSTANCE).setStreamHandler(this)
    }

    override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(TAG, "AudioEventChannel onListen")
        this.eventSink = eventSink
        // The subscription is what lets onAudioStatusChanged receive events; it starts only once a
        // sink exists.
        EventBusHelper.registerIfAbsent(this)
        // Sends the current state right away so a new listener does not wait for the next change.
        sendAudioPlaying()
    }

    override fun onCancel(o: Any?) {
        NLog.info(TAG, "AudioEventChannel onCancel = $o")
        EventBusHelper.unregisterIfPresent(this)
        System.out.print(o.toString())
    }


    /**
     * MAIN delivery keeps eventSink.success on the main thread, where Flutter expects platform
     * messages to be sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStatusChanged(audioChangeEvent: AudioChangeEvent) {
        NLog.d("当前音频列表状态: ${audioChangeEvent?.action}")
        try {
            // The exception is caught here so a failure while building or sending the state does
            // not propagate into the event bus dispatch.
            sendAudioPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendAudioPlaying() {
        val audioClient = AudioPlayerClient.getInstance()
        val audioBean = AudioPlayingBean()
        audioBean.audioState = audioClient.currentIndex
        audioBean.audioInfo = audioClient.currentAudio
        val json: JSONObject = JSONUtils.toJSONObject(audioBean)
        // When there is no current audio, no event is sent at all, although the JSON has already
        // been built.
        if (audioBean.audioInfo != null) {
            eventSink?.success(json)
        }
    }

}
