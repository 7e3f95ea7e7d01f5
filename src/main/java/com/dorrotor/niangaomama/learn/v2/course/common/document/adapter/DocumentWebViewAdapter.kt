/*
 * Shows a single web page row in a vlayout DelegateAdapter list. The row exists only while url is
 * non-empty, and binding passes the url to the view holder, which places the bridge's web view
 * into the row and loads the page. lastUrl keeps the last url that was bound, so binding the same
 * url again does not reload it.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.ralvavan.niangaomama.R

class DocumentWebViewAdapter(val context: Context, val webViewHolder: JsNavigationBridge) :
    DelegateAdapter.Adapter<DocumentWebViewVH>() {

    var url: String? = null
    /**
     * Records the url of each bind. For example, if "a" is bound and then "a" is bound again after
     * scrolling back, loadUrl is skipped; if "b" is bound instead, the page loads.
     */
    private var lastUrl: String? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: DocumentWebViewVH, position: Int) {
        url?.let {

            // only reload the page when the url has changed
            if (lastUrl.isNullOrBlank() || lastUrl != it) {
                holder.loadUrl(it)
            }

            // Set after the load check, so the comparison above always uses the previous bind's
            // url.
            lastUrl = url
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentWebViewVH {
        return DocumentWebViewVH(
            LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_document_webview, parent, false),
            webViewHolder,
        )
    }

    override fun getItemCount(): Int {
        // A null or empty url gives zero rows, so the row appears only once url holds text and the
        // adapter has been refreshed.
        return if (TextUtils.isEmpty(url)) 0 else 1
    }
}
