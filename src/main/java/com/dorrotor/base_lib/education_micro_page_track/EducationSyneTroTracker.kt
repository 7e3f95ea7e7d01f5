/*
 * Keeps a list of opened pages with the channel code each page was opened with, and exposes the
 * code of the page now in front. handleParams or setPendingChannelCode stores a pending code with
 * a timestamp. The next trackPageOpen binds that code to the opening page, or, through
 * SpecialRouteHandleActivity, to the page after it. trackOnDestroy trims records from a page
 * onward, and onPageShown restores the code of a page coming back to front. The current code is
 * then added to URLs or written into a web page's sessionStorage.
 */
package com.dorrotor.base_lib.education_micro_page_track

import com.dorrotor.base_lib.utils.ImageUrlUtils
import org.json.JSONObject
import app.player7.PlayerView
import java.util.concurrent.CopyOnWriteArrayList

object EducationSyneTroTracker {

    /**
     * Each bean's index equals its list position when added. Iteration works on a snapshot, so
     * indexOfLast and removeAll don't throw if another thread adds meanwhile.
     */
    private val trackedBeans: CopyOnWriteArrayList<ChannelCodeTrackerBean> = CopyOnWriteArrayList()

    private var currentChannelCode: String? = null

    fun getCurrentChannelCode(): String? = currentChannelCode

    /**
     * True while a code is held for the page that opens after SpecialRouteHandleActivity; it also
     * turns off the 500 ms expiry.
     */
    private var pendingSpecialRoute: Boolean = false
    private var pendingChannelCode: String? = null
    /**
     * Set with each accepted pending code; trackPageOpen measures the code's age from it.
     */
    private var lastChannelCodeTime: Long = 0L

    fun handleParams(json: JSONObject?) {
        // A missing params value gives an empty string, and the JSONObject constructor throws on
        // it; that is caught and printed. A blank channelCodeMall is ignored by
        // setPendingChannelCode.
        try {
            json?.optString("params")?.let {
                JSONObject(it).optString("channelCodeMall").also(::setPendingChannelCode)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 给 url 拼上当前的 channelCodeMall 参数
    fun getChannelCodeFromUrl(url: String?): String? {
        return ImageUrlUtils.setQueryParam(url, "channelCodeMall", currentChannelCode)
    }

    fun setPendingChannelCode(channelCode: String?) {
        if (channelCode.isNullOrBlank()) {
            return
        }
        pendingChannelCode = channelCode
        lastChannelCodeTime = System.currentTimeMillis()
    }


    /**
     * The last page passed to onPageShown, so repeated show events for the same page skip the
     * lookup.
     */
    private var lastPageKey: String? = null

    // 向 H5 注入 sessionStorage 数据，其中包含 channelCodeMall
    fun injectSessionStorage(playerView: PlayerView?) {
        // Nothing is injected when there is no current code, because sessionStorageJs returns null
        // then.
        if (null == playerView) return

        try {
            val jsCode = sessionStorageJs() ?: return
            playerView.showDialog(jsCode, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** The same, on the X5 web view that CoreWebViewClient hands over when a page finishes. */
    fun setEducationCodeTrackerSessionStorage(webView: com.tencent.smtt.sdk.WebView?) {
        if (null == webView) return

        try {
            val jsCode = sessionStorageJs() ?: return
            webView.evaluateJavascript(jsCode, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun sessionStorageJs(): String? {
        val channelCode = getCurrentChannelCode()
        if (channelCode.isNullOrBlank()) return null
        // 转义后再拼进 JS 字符串字面量
        val safeChannelCode = channelCode
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        // Backslashes are escaped first, so the backslashes added for quotes aren't doubled. For
        // example, a'b becomes a\'b inside the quotes.
        return String.format(
            "window.sessionStorage.setItem('%s','%s')",
            "channelCodeMall",
            safeChannelCode
        )
    }

    fun trackPageOpen(pageName: String?, isPageShown: Boolean) {
        try {
            if (pageName.isNullOrBlank()) {
                return
            }
            if (pendingChannelCode.isNullOrBlank()) {
                onPageShown(pageName, isPageShown)
                return
            }
            // 渠道码超过 500ms 未被页面消费，且不在特殊路由中，则丢弃
            if (System.currentTimeMillis() - lastChannelCodeTime > 500 && !pendingSpecialRoute) {
                // For example, a code set at 1000 ms and a page opened at 1600 ms: 600 > 500, so
                // the code is dropped and this page gets no record.
                pendingChannelCode = null
                return
            }

            // This is set before the special-route check, so the code is current even while it
            // waits for the next page.
            currentChannelCode = pendingChannelCode
            // 特殊处理，如果是从 SpecialRouteHandleActivity 路由出来的，记录 pendingChannelCode，不做埋点；下一个页面打开时，再将该页与记录的 pendingChannelCode 绑定
            if (pageName.contains("com.dorrotor.base_lib.route.SpecialRouteHandleActivity") && !isPageShown) {
                pendingSpecialRoute = true
                return
            }
            if (pendingSpecialRoute) {
                if (!isPageShown) {
                    // Only a page being opened, not one being re-shown, takes the held code. A
                    // shown event keeps it waiting.
                    trackedBeans.add(
                        ChannelCodeTrackerBean(
                            pageKey = pageName,
                            code = pendingChannelCode,
                            index = trackedBeans.size
                        )
                    )
                    pendingChannelCode = null
                    pendingSpecialRoute = false
                }
                return
            }


            // 页面重新显示时，先删掉该页之后的记录
            if (isPageShown) {
                // For example, with [A(0), B(1), C(2)] and A shown again with a pending code, B
                // and C are removed, and A is added with index 1.
                trackOnDestroy(pageName, true)
            }

            trackedBeans.add(
                ChannelCodeTrackerBean(
                    pageKey = pageName,
                    code = pendingChannelCode,
                    index = trackedBeans.size
                )
            )
            pendingChannelCode = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun trackOnDestroy(destroyActivityName: String?, destroyWithRouteProtocol: Boolean) {
        try {
            if (destroyActivityName.isNullOrBlank()) {
                return
            }
            if (destroyActivityName.contains("com.dorrotor.base_lib.route.SpecialRouteHandleActivity")) {
                return
            }
            if (trackedBeans.isEmpty()) {
                return
            }


            // index >= startIndex 的记录都删除
            val index =
                trackedBeans.indexOfLast { it.pageKey == destroyActivityName }
            if (index != -1) {
                // For example, with [A(0), B(1), C(2)], destroying B with the route flag removes
                // only C (startIndex 2); without the flag it removes B and C (startIndex 1).
                val startIndex = index + if (destroyWithRouteProtocol) 1 else 0
                trackedBeans.removeAll { it.index >= startIndex }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onPageShown(shownActivityName: String?, isShown: Boolean) {
        try {
            if (!isShown) {
                return
            }
            if (shownActivityName.isNullOrBlank()) {
                return
            }
            // lastPageKey is updated even when the list is empty, so the next show of the same
            // page still returns here.
            if (shownActivityName == lastPageKey) {
                return
            }
            lastPageKey = shownActivityName
            if (trackedBeans.isEmpty()) {
                return
            }
            val index =
                trackedBeans.indexOfLast { it.pageKey == shownActivityName }
            if (index != -1) {
                // The newest record for the page wins when it appears more than once.
                currentChannelCode = trackedBeans[index].code
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
