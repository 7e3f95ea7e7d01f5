/*
 * Receives Flutter method calls on one JSON-coded channel and routes each to a
 * FlutterMethodHandler by method name. attachToEngine must run before any call arrives, because it
 * is what binds this object to the engine's messenger. After that, every call passes through
 * onMethodCall, which reads the Context and looks the name up in the table filled in init. The
 * chosen handler alone decides how to reply. Unknown names get notImplemented, and a thrown
 * exception becomes an error reply.
 */
package app.flutter

import android.content.Context

import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.ralvavan.android.flutterx.channel.MethodGetAppInfoHandler

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.lang.ref.WeakReference

/**
 * Flutter->原生 方法调用处理器
 *
 *
 * 按方法名委托给对应的 [FlutterMethodHandler]，委托前验证 Context 引用是否仍然有效，
 * 无效时直接结束。
 */
class AppMethodChannelHandler(context: Context) : MethodChannel.MethodCallHandler {

    /**
     * A weak reference does not keep the Context alive, and get() returns null once the Context is
     * collected; onMethodCall checks for that case.
     */
    private val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    private val handlers: MutableMap<String, FlutterMethodHandler> = HashMap<String, FlutterMethodHandler>()

    /**
     * Keys are the exact method names sent from Dart, and assigning a key a second time would
     * replace the earlier handler.
     */
    init {
        handlers["getAppInfo"] = MethodGetAppInfoHandler
        handlers["sensorDataTrackEvent"] = TrackEventHandler
        handlers["show_toast"] = ToastHandler
        handlers["baike_detail_share"] = ShareHandler
        handlers["playYuerBaikeNodeAudio"] = NodeDetailSaveHandler
        handlers["getPlayAudio"] = AudioStateHandler
        handlers["report_error"] = ReportErrorHandler
        handlers["goNativePage"] = PageNavigationHandler
        handlers["dataQuantizationPostEvent"] = NoopHandler
        handlers["sharePost"] = SharePostHandler
        handlers["share_link"] = ShareLinkHandler
        handlers["show_buyAlneFen_dialog"] = BuyAlertHandler
        handlers["notify_postChange"] = ConfigUpdateHandler
        handlers["playAudio"] = PlayAudioHandler
        handlers["changeBackgroudMusicState"] = BackgroundMusicHandler
        handlers["userlogout"] = CloseActivityHandler
        handlers["visitor_operation"] = UserLogoutHandler
        handlers["cleanCache"] = CleanCacheHandler
        handlers["getCachedSize"] = CachedSizeHandler
        handlers["bind_wechat"] = BindWechatHandler
        handlers["bind_phone"] = ParentCenterHandler
    }

    fun attachToEngine(engine: FlutterEngine) {
        // The channel name and JSONMethodCodec must match the Dart side, so arguments arrive as
        // org.json values, which handlers test with `is JSONObject`.
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.ralvavan.niangaomama/app", JSONMethodCodec.INSTANCE)
        channel.setMethodCallHandler(this@AppMethodChannelHandler)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            val context = (if (contextRef != null) contextRef.get() else null)
            if (ActivityStackUtils.isActivityDestroyed(context) || context == null) {
                return
            }

            val handler = handlers[call.method]
            // A name with no entry, such as "unknownMethod", is answered with notImplemented; any
            // other name leaves the reply to its handler.
            if (handler != null) handler.onMethodCall(context, call, result) else result.notImplemented()
        } catch (e: Exception) {
            // Only exceptions thrown synchronously during this call reach here, and the reply
            // names the method; for example, code "Exception" with message "show_toast 数据组装出错".
            e.printStackTrace()
            result.error("Exception", call.method + " 数据组装出错", null)
        }
    }
}
