/*
 * Replies to Flutter with the total cache size that CacheCleaner computes for the given context;
 * an exception is only printed.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.utils.CacheCleaner

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object CachedSizeHandler : FlutterMethodHandler {
    override fun onMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
       try {
           result.success(CacheCleaner.getTotalCacheSize(context))
       }catch (e: Exception){
           e.printStackTrace()
       }
    }
}
