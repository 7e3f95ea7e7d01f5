/*
 * Captures two tracking values from a URL's CD1 and CD2 query parameters into this singleton's
 * shared fields, then writes them into a web view's session storage as JavaScript. handleUrlParam
 * must run before setVipProfitTrackerSessionStorage, or there is nothing to write.
 */
package com.dorrotor.base_lib.vip_profit_track

import android.net.Uri
import com.dorrotor.base_lib.jsbridge.webview.IWebView

object VipProfitTracker {
    var cd1: String? = null
    var cd2: String? = null

    private const val CD1 = "CD1"
    private const val CD2 = "CD2"

    fun handleUrlParam(uri: Uri?) {
        try {
            // CD1 is filled only while it is still blank, so the first non-blank value found is
            // kept across later URLs.
            if (cd1.isNullOrBlank()) {
                val cd1List = uri?.getQueryParameters(CD1)
                if (!cd1List.isNullOrEmpty()) {
                    // findLast takes the last non-blank value, so ?CD1=a&CD1=&CD1=b gives "b".
                    cd1 = cd1List.findLast { it.isNullOrBlank().not() }
                }
            }
            uri?.getQueryParameters(CD2)?.let { cd2List ->
                if (cd2List.isNotEmpty()) {
                    // CD2 is replaced on every URL that carries it, and if all its values are
                    // blank this sets cd2 to null.
                    cd2 = cd2List.findLast { it.isNullOrBlank().not() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVipProfitTrackerSessionStorage(view: IWebView?) {
        if (view == null) {
            return
        }
        try {
            // The mutable field is copied into a local so the null check and the use see the same
            // value.
            val cd1Value = cd1
            if (!cd1Value.isNullOrBlank()) {
                val url = "window.sessionStorage.setItem('${CD1}','${escapeJs(cd1Value)}')"
                view.agentEvaluateJavascript(url) {}
            }
            val cd2Value = cd2
            if (!cd2Value.isNullOrBlank()) {
                val url = "window.sessionStorage.setItem('${CD2}','${escapeJs(cd2Value)}')"
                view.agentEvaluateJavascript(url) {}
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun escapeJs(value: String): String {
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled, e.g. it's becomes it\'s.
        return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }
}
