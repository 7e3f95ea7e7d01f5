/*
 * A FlutterFragment on a new engine that sets up a channel registry and generated plugins when it
 * attaches. It reports the time from attach to the first Flutter frame and passes user-info change
 * events on to the Dart side. createFragment swaps any fragment tagged "flutter_fragment" for a
 * new one in a single transaction. Engine reads go through getFlutterEngineSafe, which turns a
 * throwing getter into null.
 */
package com.ralvavan.android.flutterx.page

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.exposure2.Tracker.PageTracker
import app.flutter.FlutterChannelRegistry
import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

open class FlutterRealFragment : FlutterFragment() {

    // 记录FlutterEngine首屏渲染的开始时间
    private var startTimeMillis: Long? = null
    /**
     * Null until onAttach has both an activity and an engine, and the two refresh methods do
     * nothing until then.
     */
    private var bridge: FlutterChannelRegistry? = null


    /**
     * Any exception from the flutterEngine getter becomes null, so callers only need a null check.
     */
    private fun getFlutterEngineSafe(): FlutterEngine? {
        return try {
            flutterEngine
        } catch (e: Exception) {
            e.toString()
            null
        }
    }


    /**
     * Sends the same user-info-changed event as reloadFlutterPage.
     */
    fun refreshFlutterPage() {
        bridge?.getCommonEventHandler()?.sendUserInfoChanged()
    }

    fun reloadFlutterPage() {
        bridge?.getCommonEventHandler()?.sendUserInfoChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The engine is read after super.onAttach, which is where a new-engine FlutterFragment
        // sets up its engine.
        val flutterEngine = getFlutterEngineSafe()
        val activity = activity
        if (activity != null && flutterEngine != null) {
            // Timing starts at attach, so the measured span covers engine setup through the first
            // frame.
            startTimeMillis = System.currentTimeMillis()
            bridge = FlutterChannelRegistry().apply { setUp(activity, flutterEngine) }
            GeneratedPluginRegistrant.registerWith(flutterEngine)
        }
    }

    override fun onDestroy() {
        try {
            val flutterEngine = getFlutterEngineSafe()
            // The platform views controller is notified before super.onDestroy tears the engine
            // down, and any Throwable is caught so teardown still runs.
            flutterEngine?.platformViewsController?.onFlutterViewDestroyed()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        // Reports only once, because the start time is cleared afterwards; if attach never set it,
        // nothing is reported.
        startTimeMillis?.let {
            PageTracker.trackFlutterFirstFrame(it, System.currentTimeMillis())
            startTimeMillis = null
        }
    }

    /**
     * A plain white splash stays up until the first Flutter frame.
     */
    override fun provideSplashScreen(): SplashScreen = DrawableSplashScreen(ColorDrawable(Color.WHITE))

    companion object {
        @Suppress("SameParameterValue")
        fun createFragment(
            fm: FragmentManager,
            @IdRes containerViewId: Int,
            initialRoute: String?,
            transparencyMode: TransparencyMode
        ): FlutterRealFragment? {
            return try {
                // Removing the old tagged fragment and adding the new one in one transaction keeps
                // at most one fragment under that tag.
                val flutterFragment = fm.findFragmentByTag("flutter_fragment") as FlutterFragment?
                val transaction = fm.beginTransaction()
                if (flutterFragment != null) {
                    transaction.remove(flutterFragment)
                }
                val newFragment = FlutterFragment.NewEngineFragmentBuilder(FlutterRealFragment::class.java)
                        .transparencyMode(transparencyMode)
                        .initialRoute(initialRoute ?: "/")
                        .build<FlutterRealFragment>()
                transaction.add(containerViewId, newFragment, "flutter_fragment")
                // The commit is asynchronous and also allowed after state is saved, so the
                // fragment returned below may not be attached yet and the change can be lost on
                // restore.
                transaction.commitAllowingStateLoss()
                newFragment
            } catch (e: Exception) {
                // Any failure yields null, which leaves the host's flutterFragment null.
                e.printStackTrace()
                null
            }
        }
    }
}
