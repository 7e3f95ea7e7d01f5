/*
 * Stores two values, CD1 and CD2, from the query string of a launch Uri, and later formats each
 * into a sessionStorage setItem script that it passes to a PlayerView. captureCampaignParams must
 * run before pushToSessionStorage, or nothing is sent. cd1 is kept once it holds a non-blank
 * value. cd2 is replaced by every Uri that has a CD2 parameter, and becomes null when all of that
 * Uri's values are blank.
 */
package app.analytics.web

import android.net.Uri
import app.player7.PlayerView

/**
 * 负责程序动态拉起的会话标记
 */

object SessionTracker {
    /**
     * 跳转标识来源
     */
    var cd1: String? = null
        /**
         * Only captureCampaignParams writes cd1, while cd2 can also be set from outside.
         */
        private set
    /**
     * 当前跳转标识来源
     */
    var cd2: String? = null

    /**
     * 在调起程序时记录会话参数
     * */
    fun captureCampaignParams(uri: Uri?) {
        try {
            // For a query with CD1=a and CD1=b, getQueryParameters returns [a, b] and the last
            // non-blank value, b, is kept.
            if (cd1.isNullOrBlank() && uri != null) {
                uri.getQueryParameters("CD1")?.takeIf { it.isNotEmpty() }?.let { params ->
                    cd1 = params.lastOrNull { !it.isNullOrBlank() }
                }
            }
            if (uri != null) {
                uri.getQueryParameters("CD2")?.takeIf { it.isNotEmpty() }?.let { params ->
                    cd2 = params.lastOrNull { !it.isNullOrBlank() }
                }
            }
        } catch (e: Exception) {
            // A parsing failure is printed and swallowed, so values already stored stay as they
            // were.
            e.printStackTrace()
        }
    }

    /**
     * 在网页内把参数同步到 sessionStorage
     * */
    fun pushToSessionStorage(playerView: PlayerView?) {
        // A null view makes the call a no-op, and the stored values are kept for a later call.
        val view = playerView ?: return
        try {
            cd1?.takeIf { it.isNotBlank() }?.let {
                val script =
                    String.format("window.sessionStorage.setItem('%s','%s')", "CD1", escapeJs(it))
                // Each non-blank value goes out as its own script, with escapeJs applied first so
                // that quotes, backslashes and line breaks stay inside the quoted string.
                view.showDialog(script, null)
            }
            cd2?.takeIf { it.isNotBlank() }?.let {
                val script =
                    String.format("window.sessionStorage.setItem('%s','%s')", "CD2", escapeJs(it))
                view.showDialog(script, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // Escapes the value so it cannot break out of the quoted JavaScript string.
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
