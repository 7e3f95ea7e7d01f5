/*
 * Gives out one shared factory that creates player views through the configured webViewType. Each
 * create method sizes the view's container for its layout slot and reports the view to
 * SensorsTracker. It can also delete WebView databases and a cache directory. webViewType is a
 * mutable field on the shared instance, so changing it affects every later create call from any
 * caller.
 */
package app.player7

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.SensorsTracker
import com.dorrotor.base_lib.jsbridge.webview.WebViewType
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.FileUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import java.io.File

class WebViewFactory {
    var webViewType: WebViewType = WebViewType.Android
    var tag = "WebViewFactory"

    fun clearCache(context: Context) {
        try {
            // deleteDatabase returns false when the database does not exist. If deleting throws,
            // the error is logged and the directory cleanup below still runs.
            val count = context.deleteDatabase("webview.db")
            val count2 = context.deleteDatabase("webviewCache.db")
            NLog.d("删除webview.db = $count,删除webviewCache.db = $count2")
        } catch (e: Exception) {
            NLog.e(e)
        }
        // This directory sits under the app cache dir and is deleted only when it exists.
        val webviewCache = File(context.cacheDir.absolutePath + "/webviewCache")
        if (webviewCache.exists()) {
            NLog.d("删除webview缓存文件 =  ${webviewCache.absolutePath}")
            FileUtils.deleteDirectory(webviewCache)
        }
    }


    fun createMatchWidthWebView(context: Context): PlayerView {
        val tmp = webViewType.createWebView(context)
        // Full width with height that wraps content. These LinearLayout params assume the
        // container is placed in a LinearLayout.
        tmp.container.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        SensorsTracker.getInstance().showWebView(tmp)
        return tmp
    }

    fun createFullscreenWebView(context: Context): PlayerView {
        val tmp = webViewType.createWebView(context)
        tmp.container.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        SensorsTracker.getInstance().showWebView(tmp)
        return tmp
    }

    fun createSquareWebView(context: Context, size: Int): PlayerView {
        val tmp = webViewType.createWebView(context)
        // The same dp value is converted to pixels for both width and height, so the container is
        // square.
        tmp.container.layoutParams = ViewGroup.LayoutParams(DensityUtils.intDpToPx(size), DensityUtils.intDpToPx(size))
        SensorsTracker.getInstance().showWebView(tmp)
        return tmp
    }

    companion object {
        @Volatile
        private var instance: WebViewFactory? = null

        @JvmStatic
        fun getWebViewFactory(): WebViewFactory {
            // Double-checked locking: the volatile field plus the second null check inside the
            // lock ensure only one instance is created when threads race.
            if (null == instance) {
                synchronized(WebViewFactory::class.java) {
                    if (null == instance) {
                        instance = WebViewFactory()
                    }
                }
            }
            // The !! cannot fail, because instance is only ever set to a non-null value.
            return instance!!
        }
    }
}
