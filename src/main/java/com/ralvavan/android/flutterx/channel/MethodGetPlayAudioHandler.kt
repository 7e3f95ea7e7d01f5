/*
 * Answers a one-off query with the same AudioPlayingBean payload that AudioEventHandler streams,
 * built from AudioPlayerClient's currentIndex and currentAudio.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context
import com.dorrotor.base_lib.utils.JSONUtils
import audio.player.AudioPlayerClient
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 获取当前播放的音频
 */
object MethodGetPlayAudioHandler: FlutterMethodHandler {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {

        try {
            val audioClient = AudioPlayerClient.getInstance()
            val audioBean = AudioPlayingBean()
            audioBean.audioState = audioClient.currentIndex
            audioBean.audioInfo = audioClient.currentAudio
            val json: JSONObject = JSONUtils.toJSONObject(audioBean)
            // Unlike the event stream, this replies even when currentAudio is null.
            result.success(json)
        } catch (e: Exception) {
            // On an exception the failure is only printed and no reply is sent.
            e.printStackTrace()
        }
    }
}
