/*
 * Starts playback of a node sent from Flutter. The argument's string form is parsed as
 * NodeDetailRes, converted into a play list and a single audio, and both are handed to the player
 * client.
 */
package app.flutter

import android.content.Context
import audio.player.AudioPlayerClient
import app.coursemap.AudioConverter
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NodeDetailSaveHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val res = JsonUtils.fromJson2(methodCall.arguments.toString(), NodeDetailRes::class.java)
            // A null parse result skips both steps, so the current list and playback stay as they
            // were.
            if (res != null) {
                val audioList = AudioConverter.nodeDetailToAudioList(res)
                AudioPlayerClient.getInstance().setPlayList(audioList)
                val audio = AudioConverter.nodeDetailToAudio(res)
                AudioPlayerClient.getInstance().play(audio)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
