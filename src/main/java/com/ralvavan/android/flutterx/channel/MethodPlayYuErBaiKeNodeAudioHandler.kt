/*
 * Plays the audio for a single node. The call's arguments are turned into text and parsed into a
 * NodeDetailRes. AudioConverter then builds both the playlist and the single track from it. The
 * playlist is replaced first and that node's track is then played on the shared AudioPlayerClient.
 * The Flutter result is never answered.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JSONUtils
import app.coursemap.AudioConverter
import audio.player.AudioPlayerClient

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 播放育儿百科的单节音频数据
 */
object MethodPlayYuErBaiKeNodeAudioHandler : FlutterMethodHandler {
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            val arguments = methodCall.arguments
            // Uses arguments.toString(), so the arguments must print as valid JSON; a null parse
            // result skips playback through the let below.
            val nodeDetailRes: NodeDetailRes? =
                JSONUtils.parseObject(arguments.toString(), NodeDetailRes::class.java)
            nodeDetailRes?.let { detailRes ->
                val audioList =
                    AudioConverter.nodeDetailToAudioList(detailRes)
                // Replaces the player's whole queue before play(), so playback starts within the
                // new list.
                AudioPlayerClient.getInstance().setPlayList(audioList)

                val audioBean =
                    AudioConverter.nodeDetailToAudio(detailRes)
                AudioPlayerClient.getInstance()
                    .play(audioBean)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
