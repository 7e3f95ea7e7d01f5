/*
 * Shows a web page inside this fragment's container. newInstance stores the URL in the arguments
 * bundle and onViewCreated looks up the container. onActivityCreated then creates a DescBridge,
 * takes its web view, binds it into the container and loads the URL. Every load first passes the
 * URL through ParamReplacer.replaceUserId. updateUrl stores a new URL and reloads it, and
 * onDestroy calls pauseH5Player and unbinds the web view.
 */
package com.dorrotor.niangaomama.learn.v2.month05.common.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.ralvavan.niangaomama.R

import param.ParamReplacer

import com.dorrotor.base_lib.jsbridge.webview.IWebView

class LearnCourseType2DescFragment : BaseStatusFragment() {

    private var webContainer: LinearLayout? = null
    private var player: IWebView? = null

    // Kept in the arguments, so a fragment restored by the system still has its URL.
    private var url: String?
        get() = arguments?.getString("url")
        set(value) { arguments?.putString("url", value) }
    private var bridge: JsNavigationBridge? = null

    override fun getStatusTargetView(): View? = webContainer

    companion object {
        fun newInstance(h5Url: String): LearnCourseType2DescFragment {
            // The arguments bundle must be set before url, because the url setter writes into
            // arguments and drops the value when arguments is null.
            return LearnCourseType2DescFragment().apply { arguments = Bundle(); url = h5Url }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.learn_fragment_course_type2_desc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webContainer = view.findViewById(R.id.ll_webview_container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBridge()
        loadUrl()
    }

    fun initBridge() {
        bridge = DescBridge(requireActivity())
        // player is only non-null after this call, and loadUrl checks it, so any load attempted
        // earlier is skipped.
        player = bridge?.initWebView()
        bridge?.bindParent(webContainer)
    }

    fun updateUrl(newUrl: String) {
        url = newUrl
        loadUrl()
    }

    fun loadUrl() {
        // If updateUrl runs before onActivityCreated, the new URL is only stored, and the loadUrl
        // call in onActivityCreated picks it up later.
        if (player == null) return
        // The replaced URL is written back into the arguments, so each later load runs
        // replaceUserId on the already replaced string. A null or empty url goes to the bridge
        // unchanged.
        if (!TextUtils.isEmpty(url)) url = ParamReplacer.replaceUserId(url!!)
        bridge?.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        bridge?.pauseH5Player()
        player?.unbindParent()
    }

    override fun isStatusAttachEnabled(): Boolean = false

    override fun getRetryAction(): Runnable? = null

    private class DescBridge(activity: FragmentActivity) : JsNavigationBridge(activity)
}
