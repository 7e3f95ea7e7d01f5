/*
 * A system WebView serving both PlayerView and IWebView. The IWebView members at the bottom
 * forward to PlayerView members, which call WebView methods; for example agentGoBack runs play,
 * which goes back one page, and agentLoadUrl runs setTitle, which loads the URL. Clients and
 * listeners sit in fields filled by init or the bind and set methods, and until they are set the
 * chrome, download and scroll hooks do nothing.
 */
package com.dorrotor.base_lib.jsbridge.webview.androidagent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.jsbridge2.DownloadListener2
import app.jsbridge2.PayCallback
import app.jsbridge2.WebViewCallback
import app.player7.PlayerView
import app.web.FileChromeClient
import app.web.PageViewClient
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewDownLoadListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener
import com.dorrotor.base_lib.jsbridge.webview.IWebView
import com.dorrotor.base_lib.utils.ViewUtils
import com.dorrotor.base_lib.utils.nlog.NLog

open class AndroidAgentWebView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem()
        .getIdentifier("webViewStyle", "attr", "android")
) : WebView(
    context?.let { ViewUtils.wrapConfigContext(it) }!!,
    attrs,
    defStyleAttr
),
    PlayerView,
    IWebView,
    DownloadListener {


    private var webViewClient: PageViewClient? = null
    // Set only by bindWebChromeClient; stop and onActivityResult check it and do nothing while it
    // is null.
    private var webChromeClient: FileChromeClient? = null

    // Target of onDownloadStart; while it is null, downloads are ignored.
    private var downloadListener: DownloadListener2? = null

    var pageTag = "CoreWebView"

    // Set by either setOnPtrScrollChangeListener overload; the OnWebViewScrollChangeListener
    // overload wraps its listener in an adapter first.
    private var scrollListener: PayCallback? = null

    init {
        requestFocus(View.FOCUS_DOWN)
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun init(
        activity: Activity,
        onWebViewJsActionListener: OnWebViewJsActionListener.Base,
        stateListener: OnWebViewStateListener
    ) {
        webViewClient = PageViewClient(
            activity,
            onWebViewJsActionListener,
            stateListener
        )
        setWebViewClient(webViewClient);
        // This view becomes its own download listener here, so download events reach
        // downloadListener only after init has run.
        setDownloadListener(this)
    }


    override fun play() {
        super.goBack()
    }

    override fun setTitle(title: String?) {
        // A null URL is loaded as an empty string.
        loadUrl(title ?: "")
    }

    override fun bindWebChromeClient(onWebViewChromeListener: WebViewCallback) {
        webChromeClient = FileChromeClient(onWebViewChromeListener)
        setWebChromeClient(webChromeClient)
    }

    override fun release() {
        reload()
    }

    // Tear-down order is pause, detach from the parent, stop loading, drop child views, then
    // destroy, so destroy runs on a view that is no longer in a layout; an exception is logged,
    // and every step after the failing one is skipped.
    override fun hideControls() {
        try {
            onPause()
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            stopLoading()
            removeAllViews()
            destroy()
        }catch (e: Exception){
            NLog.e(e)
        }
    }

    override fun isPlaying(): Boolean {
        return super.canGoBack()
    }

    // 仅在命中图片时返回其链接
    override fun agentGetHitTestResultImage(): String {
        // Only an image or an image inside a link returns hitTestResult.extra; a null extra or any
        // other hit type gives an empty string.
        return if (hitTestResult.type == HitTestResult.IMAGE_TYPE || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val extra = hitTestResult.extra
            extra ?: ""
        } else {
            ""
        }
    }

    override fun getTitle2(): String {
        return title ?: ""
    }

    override fun getContainer(): ViewGroup {
        return this
    }

    override fun attachToContainer(container: ViewGroup) {
        container.addView(this)
    }

    override fun stop() {
        webChromeClient?.dismissCustomView()
    }

    override fun reset() {
        // Detaches only while inside a ViewGroup, so repeated calls do nothing.
        if (parent != null && parent is ViewGroup) {
            val viewGroup = parent as ViewGroup
            viewGroup.removeView(this)
        }
    }

    override fun setMuted(muted: Boolean) {
        // The flag goes straight to clearCache, where true also clears files on disk.
        clearCache(muted)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (webChromeClient != null) {
            webChromeClient!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setVolume(volume: Int) {
        // A negative count steps back and a positive one steps forward, so -2 goes back two
        // entries.
        goBackOrForward(volume)
    }

    override fun showDialog(js: String, function: (() -> Unit)?) {
        // The script's result string is dropped; the callback runs only after evaluation
        // completes.
        evaluateJavascript(js) {
            function?.invoke()
        }
    }


    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (downloadListener != null){
            downloadListener!!.onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }

    override fun setAgentDownloadListener(downLoadListener: DownloadListener2) {
        this.downloadListener = downLoadListener
    }


    override fun setOnPtrScrollChangeListener(listener: PayCallback?) {
        this.scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // onSelectPage gets the current scrollY and onLayout the raw new and old offsets, both
        // after the superclass has handled the scroll.
        scrollListener?.onSelectPage(scrollY)
        scrollListener?.onLayout(l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and up are reported to the scroll listener, through the adapter as onActionDown and
        // onActionUp; WebView still handles the event and its result is returned unchanged.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollListener?.onDetach()
            }
            MotionEvent.ACTION_UP -> {
                scrollListener?.onAttach()
            }
        }
        return super.onTouchEvent(event)
    }

    // IWebView: each member delegates to the PlayerView member that already does the same job.
    override fun bindParent(parent: ViewGroup?) { parent?.let { attachToContainer(it) } }
    // Detaches from whichever ViewGroup holds the view, not necessarily the one passed to
    // bindParent.
    override fun unbindParent() = reset()
    override fun viewOfWebView(): ViewGroup = container
    override fun agentGetTitle(): String? = getTitle2()
    override fun agentLoadUrl(url: String?) = setTitle(url)
    override fun agentReload() = release()
    override fun agentCanGoBack(): Boolean = isPlaying
    override fun agentGoBack() = play()
    override fun agentGoBackOrForward(step: Int) = setVolume(step)
    override fun agentClearCache(clear: Boolean) = setMuted(clear)
    override fun agentEvaluateJavascript(js: String?, callback: () -> Unit) = showDialog(js ?: "", callback)
    override fun onCustomViewHidden() = stop()
    override fun destroyWebView() = hideControls()
    // The system WebView has no X5 extension, so there is no misc method to invoke.
    override fun agentIsX5(): Boolean = false
    override fun agentX5InvokeMiscMethod(methodName: String?, data: Bundle?) {}

    override fun setAgentDownloadListener(downLoadListener: OnWebViewDownLoadListener?) {
        // Null clears the download listener; otherwise the listener's onDownloadStart is wrapped
        // as a function reference in DownloadListener2.
        downloadListener = downLoadListener?.let { DownloadListener2(it::onDownloadStart) }
    }

    // With a null listener every callback does nothing and onHandled returns false.
    override fun bindWebChromeClient(listener: OnWebViewChromeListener?) = bindWebChromeClient(object : WebViewCallback {
        override fun onPageLoaded() { listener?.onHideCustomView() }
        override fun onHandled(flag: Boolean): Boolean = listener?.onShowFileChooser(flag) ?: false
        override fun onShowCustomView(view: View) { listener?.onShowCustomView(view) }
        override fun onTabChanged(index: Int) { listener?.onProgressChanged(index) }
    })

    override fun setOnPtrScrollChangeListener(onPtrScrollChangeListener: OnWebViewScrollChangeListener?) {
        // A null listener clears scrollListener, so scroll and touch events stop being reported.
        scrollListener = onPtrScrollChangeListener?.let { l ->
            object : PayCallback {
                override fun onSelectPage(position: Int) = l.onScrollChanged(position)
                override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) = l.onScrollChanged2(left, top, right, bottom)
                override fun onDetach() = l.onActionDown()
                override fun onAttach() = l.onActionUp()
            }
        }
    }

    // CoreWebViewClient is an X5 client, so the system WebView gets PageViewClient, which routes URLs
    // through JsBridgeHandler and reports the page state to the listener.
    override fun bindWebViewClient(
        activity: Activity?,
        jsListener: OnWebViewJsActionListener.Base?,
        stateListener: OnWebViewStateListener?
    ) = init(activity!!, jsListener!!, stateListener!!)
}
