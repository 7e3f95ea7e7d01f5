/*
 * Clears all caches through CacheCleaner and replies with the size measured after the clear, which
 * is what remains rather than what was freed; an exception is only printed.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.utils.CacheCleaner

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object CleanCacheHandler : FlutterMethodHandler {
    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            CacheCleaner.clearAllCache(context)
           result.success(CacheCleaner.getTotalCacheSize(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
