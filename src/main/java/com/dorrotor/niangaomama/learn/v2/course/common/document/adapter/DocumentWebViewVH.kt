/*
 * Holds the row's container and, on each load, moves the bridge's web view into it before asking
 * the bridge to load the url.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.ralvavan.niangaomama.R

class DocumentWebViewVH(itemView: View, val webViewHolder: JsNavigationBridge) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout? = itemView.findViewById(R.id.ll_webView_container)

    fun loadUrl(url: String) {
        val playerView = webViewHolder.initUniqueWebViewInner(true)

        // The container is cleared first, so a rebind does not add a second child next to the old
        // one.
        container?.removeAllViews()
        playerView?.viewOfWebView()?.apply { setFocusable(false) }
        container?.let { playerView?.bindParent(container) }
        // The load goes through the bridge, not the view, and it still runs when the container or
        // the web view is missing.
        webViewHolder.loadUrl(url)
    }
}
