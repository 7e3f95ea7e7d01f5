/*
 * Shows one audition entry's tag, title and subtitle above an embedded web page for that entry's
 * outline. The bean is handed in through newInstance or setRela before the view exists.
 * onCreateView inflates the layout, caches the three views and then calls bindData. bindData fills
 * the text, creates a JsNavigationBridge, puts its web view in the container and loads the
 * outline's detail URL.
 */
package com.dorrotor.alnefen.audition

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.ralvavan.niangaomama.R

import app.config.ApiUrls

class SeriesAuditionDocumentFragment : BaseFragment() {

    companion object {
        fun newInstance(bean: SeriesAuditionBean.RelaBean?): SeriesAuditionDocumentFragment {
            val fragment = SeriesAuditionDocumentFragment()
            // A null bean is accepted; bindData then returns without touching any view.
            fragment.setRela(bean)
            return fragment
        }
    }

    private var container: LinearLayout? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private var jsBridge: JsNavigationBridge? = null

    private var rela: SeriesAuditionBean.RelaBean? = null

    fun setRela(rela: SeriesAuditionBean.RelaBean?){
        this.rela = rela
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.series_fragment_audition_document, container, false)
        this.container = root.findViewById(R.id.ll_webView_container)
        this.titleView = root.findViewById(R.id.tv_title)
        this.subtitleView = root.findViewById(R.id.tv_subtitle)
        // bindData needs the views found just above, and it runs on every onCreateView, so a
        // recreated view gets a fresh bridge.
        bindData()
        return root
    }

    fun bindData() {
        val rela = this.rela ?: return
        // With tag "A" and title "B" the title reads "A：B", using a full-width colon; a null or
        // empty tag shows only the title, and a null title becomes empty text.
        titleView?.text = if (TextUtils.isEmpty(rela.tag)) {
            "${rela.title ?: ""}"
        } else {
            "${rela.tag}：${rela.title ?: ""}"
        }
        subtitleView?.text = "${rela.subtitle ?: ""}"

        val activity = activity!!
        val bridge = JsNavigationBridge(activity)
        // Each call makes a new bridge and replaces any earlier one held in jsBridge.
        jsBridge = bridge

        val webView = bridge.webView
        // Clearing first keeps at most one web view in the container when bindData runs again.
        container?.removeAllViews()
        if (webView != null) {
            webView.viewOfWebView().isFocusable = false
            container?.let { webView.bindParent(it) }
        }
        jsBridge?.loadUrl(ApiUrls.AlneFenUrls.seriesKnowledgeAppDetailUrl(rela.outlineId))

    }
}
