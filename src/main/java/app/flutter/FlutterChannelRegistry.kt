/*
 * Creates the three channel handlers for one engine and keeps them, so the common event handler
 * can be reached later through getCommonEventHandler. That getter returns null until setUp has run
 * with a non-null engine. A null engine leaves every stored handler untouched, and each later
 * setUp call replaces the stored handlers with new instances.
 */
package app.flutter

import android.app.Activity
import com.ralvavan.android.flutterx.channel.AudioEventHandler

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

/**
 * 统一管理 Flutter ↔ 原生的各个 MethodChannel / EventChannel。
 */
class FlutterChannelRegistry {

    private var appMethodHandler: AppMethodChannelHandler? = null

    private var audioEventHandler: AudioEventHandler? = null

    private var commonEventHandler: CommonEventHandler? = null

    fun getCommonEventHandler(): CommonEventHandler? {
        return commonEventHandler
    }

    fun setUp(activity: Activity, flutterEngine: FlutterEngine?) {
        if (flutterEngine == null) {
            return
        }
        appMethodHandler = AppMethodChannelHandler(activity)
        appMethodHandler!!.attachToEngine(flutterEngine)

        audioEventHandler = AudioEventHandler()
        audioEventHandler!!.registerWith(flutterEngine)

        commonEventHandler = CommonEventHandler()
        commonEventHandler!!.attachToEngine(flutterEngine)

        // Also constructs a PlatformPlugin for the activity on the engine's platform channel; this
        // instance is not stored.
        PlatformPlugin(activity, flutterEngine.platformChannel)
    }
}
