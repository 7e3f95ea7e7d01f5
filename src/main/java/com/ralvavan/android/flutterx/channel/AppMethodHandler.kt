/*
 * Routes calls arriving on a JSON-coded Flutter method channel to handler objects chosen by method
 * name. registerWith opens the channel on the engine's messenger and installs this instance. Each
 * call then reads the context from a weak reference and drops the call if the context is gone or
 * ActivityUtils reports it destroyed. Otherwise it passes the context, call and result to the
 * matching FlutterMethodHandler.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import app.flutter.ToastHandler
import app.flutter.SharePostHandler
import app.flutter.ShareLinkHandler
import app.flutter.PlayAudioHandler
import app.flutter.BackgroundMusicHandler
import app.flutter.CleanCacheHandler
import app.flutter.CachedSizeHandler
import app.flutter.ParentCenterHandler
import android.content.Context
import com.dorrotor.base_lib.utils.ActivityUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class AppMethodHandler(context: Context) : MethodChannel.MethodCallHandler {

    /**
     * Held weakly so this handler does not by itself keep the context reachable; the context may
     * therefore be null by the time a call arrives.
     */
    private val contextReference: WeakReference<Context> = WeakReference(context)

    companion object {
        // The Dart side must open a MethodChannel with this exact name and a JSON codec for its
        // calls to reach onMethodCall.
        const val Channel_Method_App = "com.ralvavan.niangaomama/app"
    }

    /**
     * Keys are the method names sent from Dart; a repeated key given to put replaces the earlier
     * entry, so each name maps to one handler, and a new call needs a new entry here.
     */
    private val handlerMap = mutableMapOf<String, FlutterMethodHandler>().apply {
        put("getAppInfo", MethodGetAppInfoHandler)
        put("sensorDataTrackEvent", MethodSensorDataTrackHandler)
        put("show_toast", ToastHandler)
        put("baike_detail_share", MethodBaiKeDetailShareHandler)
        put("playYuerBaikeNodeAudio", MethodPlayYuErBaiKeNodeAudioHandler)
        put("getPlayAudio", MethodGetPlayAudioHandler)
        put("report_error", MethodReportErrorHandler)
        put("goNativePage", MethodGoNativePageHandler)
        put("dataQuantizationPostEvent", MethodUploadSLSDataHandler)
        put("sharePost", SharePostHandler)
        put("share_link", ShareLinkHandler)
        put("show_buyAlneFen_dialog", MethodShowBuySeriesHandler)
        put("notify_postChange", MethodNotifyPostChangeHandler)
        put("playAudio", PlayAudioHandler)
        put("changeBackgroudMusicState", BackgroundMusicHandler)
        put("userlogout", UserLogoutHandler)
        put("visitor_operation", MethodVisitorOperation)
        put("cleanCache", CleanCacheHandler)
        put("getCachedSize", CachedSizeHandler)
        put("bind_wechat", MethodBindWechat)
        put("bind_phone", ParentCenterHandler)
    }

    fun registerWith(flutterEngine: FlutterEngine) {
        // With JSONMethodCodec, arguments arrive as org.json values, which is why handlers such as
        // MethodBaiKeDetailShareHandler test for JSONObject.
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_Method_App,  JSONMethodCodec.INSTANCE)
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val context = contextReference?.get()
            if (ActivityUtils.isDestroy(context) || context == null){
                return
            }

            val handler = handlerMap[methodCall.method]
            // Names missing from handlerMap get notImplemented, so the Dart caller sees a
            // missing-plugin error rather than a hang.
            if (handler != null) handler.onMethodCall(context, methodCall, result) else result.notImplemented()

        } catch (e: Exception){
            e.printStackTrace()
            // Any exception thrown while dispatching is reported with the fixed code "Exception"
            // and the method name in the message; the exception itself is only printed.
            result.error("Exception",methodCall.method + " 数据组装出错", null);
        }
    }
}
