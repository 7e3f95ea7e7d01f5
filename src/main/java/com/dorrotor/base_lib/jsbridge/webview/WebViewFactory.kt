/*
 * Creates IWebView instances of the configured webViewType and gives each view layout parameters
 * for full-size, fixed-square or list-row use. Each new instance is passed to
 * SensorsDataMgr.showUpWebView before it is returned. A single shared factory is reached through
 * the lazily created webViewFactory property, and all three creation methods read webViewType, so
 * a value set on it applies to every later creation. It also deletes WebView databases and a cache
 * directory.
 */
package com.dorrotor.base_lib.jsbridge.webview

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import com.dorrotor.base_lib.utils.FileUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.nlog.NLog

import java.io.File

import kotlin.jvm.JvmStatic

class WebViewFactory {
    //默认使用 android 系统自带的
    var webViewType = WebViewType.Android

    val isX5: Boolean
        get() = webViewType == WebViewType.X5

    //类标签
    var tag = "WebViewFactory"
    fun getWebView(context: Context): IWebView {
        // Invoking webViewType with the context builds the IWebView; inside run, this is that new
        // instance, which is what gets reported and returned.
        webViewType.invoke(context).run {
            viewOfWebView().layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            SensorsDataMgr.getInstance().showUpWebView(this)
            return this
        }
    }

    /**
     * 获取指定宽高的 WebView
     */
    fun getWebViewWithFixSize(context: Context, dpSize: Int): IWebView {
        webViewType.invoke(context).run {
            // The same pixel value is used for width and height, so dpSize 100 yields a square of
            // dp2px(100) pixels on each side.
            viewOfWebView().layoutParams = ViewGroup.LayoutParams(
                    ScreenUtils.dp2px(dpSize),
                    ScreenUtils.dp2px(dpSize)
            )
            SensorsDataMgr.getInstance().showUpWebView(this)
            return this
        }
    }

    /**
     * 获取针对 recyclerView的 WebView
     * 宽度等于父重
     * 高度等于自适应
     *
     * @param context Activity
     * @return IWebView
     */
    fun getRecyclerViewWebView(context: Context): IWebView {
        webViewType.invoke(context).run {
            viewOfWebView().layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            SensorsDataMgr.getInstance().showUpWebView(this)
            return this
        }
    }

    /**
     * 清除 webView 缓存
     *
     * @param context
     */
    fun clearWebViewCache(context: Context) {
        // Failures while deleting the databases are caught and printed, so the cache directory
        // below is still removed.
        try {
            val result = context.deleteDatabase("webview.db")
            val cacheResult = context.deleteDatabase("webviewCache.db")
            NLog.d("删除webview.db = $result,删除webviewCache.db = $cacheResult")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //WebView 缓存文件
        val appCacheDir = context.cacheDir
        // Only the webviewCache folder under the app cache directory is removed, and it is skipped
        // when absent.
        val webviewCacheDir = File(appCacheDir.absolutePath + "/webviewCache")
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            NLog.d("删除webview缓存文件 =  ${webviewCacheDir.absolutePath}")
            FileUtils.deleteDir(webviewCacheDir)
        }
    }

    companion object {
        @Volatile
        private var factory: WebViewFactory? = null
        @JvmStatic
        val webViewFactory: WebViewFactory
            get() {
                // The unlocked check avoids synchronizing once created; the second check inside
                // the lock stops two threads that both saw null from each making a factory, and
                // @Volatile makes the assignment visible to other threads.
                if (factory == null) {
                    synchronized(WebViewFactory::class.java) {
                        if (factory == null) {
                            factory = WebViewFactory()
                        }
                    }
                }
                return factory!!
            }
    }
}
