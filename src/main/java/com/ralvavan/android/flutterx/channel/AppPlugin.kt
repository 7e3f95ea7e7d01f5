/*
 * Wires the app's method channel and its audio and common event channels onto one engine, keeping
 * each handler in a field. A null engine registers nothing and leaves every field null.
 */
package com.ralvavan.android.flutterx.channel

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

class AppPlugin {

    private var appMethodHandler : AppMethodHandler? = null

    private var audioEventHandler : AudioEventHandler? = null

    /**
     * Public so other code can push notifications such as onUserInfoChange through the common
     * event channel once registered.
     */
    var commonEventHandler : CommonEventHandler? = null

    fun registerWith(activity: Activity, engine: FlutterEngine?) {
        engine?.apply {

            appMethodHandler = AppMethodHandler(activity).also {
                it.registerWith(this)
            }

            audioEventHandler = AudioEventHandler().also{
                it.registerWith(this)
            }

            commonEventHandler = CommonEventHandler().also {
                it.registerWith(this)
            }
            // The PlatformPlugin instance is created for this activity and platform channel but
            // not stored.
            PlatformPlugin(activity,this.platformChannel)
        }
    }

}
