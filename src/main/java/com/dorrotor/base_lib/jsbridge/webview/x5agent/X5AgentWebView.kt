package com.dorrotor.base_lib.jsbridge.webview.x5agent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import x5client.AgentChromeClient
import x5client.AgentWebViewClient
import com.dorrotor.base_lib.utils.X5ContextHelper
import com.dorrotor.base_lib.utils.nlog.NLog
import com.tencent.smtt.sdk.WebView
import kotlin.jvm.functions.Function0
import agentlistener.AgentDownloadListener
import agentlistener.JsActionListener
import agentlistener.ScrollChangeListener
import app.listener.StateListener
import agentlistener.WebChromeListener
import agentview.AgentWebView

/**
 * The context is wrapped by X5ContextHelper before it reaches WebView; a null context is passed
 * through unwrapped. The default style is the platform "webViewStyle" attribute.
 */
class X5AgentWebView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
) : WebView(context?.let { X5ContextHelper.wrapContext(it) }, attrs, defStyleAttr), AgentWebView {
    private var scrollListener: ScrollChangeListener? = null
    private var webViewClient: AgentWebViewClient? = null
    private var chromeClient: AgentChromeClient? = null
    var downLoadListener: AgentDownloadListener? = null
    // This must stay declared above the init block, because init logs with it and property
    // initializers run in order.
    var tagName = "CoreWebView"

    companion object {

        @JvmStatic
        fun invokeCallback(callback: Function0<Unit>?, value: String?) {
            callback?.invoke()
        }
    }

    init {
        requestFocus(FOCUS_DOWN)
        overScrollMode = OVER_SCROLL_NEVER
        // Logs whether the X5 extension loaded. A null extension means it did not.
        NLog.info(tagName, "x5加载${if (getX5WebViewExtension() == null) "失败" else "成功"}")
    }

    override fun bindWebChromeClient(listener: WebChromeListener) {
        // The client is kept so that onActivityResult and onCustomViewHidden can reach it; until
        // it is bound, both do nothing.
        chromeClient = AgentChromeClient(listener)
        setWebChromeClient(chromeClient)
    }

    override fun setAgentDownloadListener(downLoadListener: AgentDownloadListener) {
        this.downLoadListener = downLoadListener
    }

    override fun setOnPtrScrollChangeListener(listener: ScrollChangeListener?) {
        this.scrollListener = listener
    }

    override fun navigateBack() {
        super.goBack()
    }

    override fun loadPage(url: String?) {
        loadUrl(url)
    }

    override fun reloadPage() {
        reload()
    }

    override fun getPageTitle(): String? {
        return title
    }

    override fun destroyWebView() {
        // Detaches from the parent before stopping and destroying. Any exception is printed and
        // swallowed, so callers never see a failure.
        try {
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            removeAllViews()
            destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun asViewGroup(): ViewGroup {
        return this
    }

    override fun getLinkUrl(): String {
        // Only image hits yield a URL; every other case returns "" and never null.
        if (hitTestResult.type == HitTestResult.IMAGE_TYPE || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val extra = hitTestResult.extra
            return extra ?: ""
        }
        return ""
    }

    override fun hasHistory(): Boolean {
        return super.canGoBack()
    }

    override fun goBackOrForwardSteps(step: Int) {
        goBackOrForward(step)
    }

    override fun clearWebCache(de: Boolean) {
        clearCache(de)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        chromeClient?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCustomViewHidden() {
        chromeClient?.hideCustomView()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Fires after super has updated scrollY, so listeners read the new offset.
        scrollListener?.onScrollYChanged(scrollY)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only DOWN and UP are reported; the event always reaches super unchanged.
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> scrollListener?.onTouchDown()
            MotionEvent.ACTION_UP -> scrollListener?.onTouchUp()
        }
        return super.onTouchEvent(ev)
    }

    override fun invokeX5Method(s: String, bundle: Bundle) {
        getX5WebViewExtension().invokeMiscMethod(s, bundle)
    }

    override fun attachTo(parent: ViewGroup) {
        parent.addView(this)
    }

    override fun detachFromParent() {
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    override fun evaluateJs(js: String, callback: Function0<Unit>?) {
        super.evaluateJavascript(js) {
            invokeCallback(callback, it)
        }
    }

    override fun hasX5Extension(): Boolean {
        return getX5WebViewExtension() != null
    }

    override fun initWebClients(
        activity: Activity,
        listener: JsActionListener,
        stateListener: StateListener
    ) {
        webViewClient = AgentWebViewClient(activity, listener, stateListener)
        setWebViewClient(webViewClient)
    }
}
