/*
 * Answers a Flutter query for the current audio playback. It copies the player client's current
 * index and current audio into an AudioPlayingBean and replies with it as a JSON object. Any
 * exception is printed and no reply is sent.
 */
package app.flutter

import android.content.Context
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.utils.JsonUtils
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object AudioStateHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val client = AudioPlayerClient.getInstance()
            val statePlayingBean = AudioPlayingBean()
            statePlayingBean.audioState = client.currentIndex
            statePlayingBean.audioInfo = client.currentAudio
            result.success(JsonUtils.toJSONObject(statePlayingBean))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
