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
import com.dorrotor.base_lib.jsbridge.client.CoreWebViewClient as AgentWebViewClient
import com.dorrotor.base_lib.utils.X5ContextHelper
import com.dorrotor.base_lib.utils.nlog.NLog
import com.tencent.smtt.sdk.WebView
import kotlin.jvm.functions.Function0
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewDownLoadListener as AgentDownloadListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener.Base as JsActionListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener as ScrollChangeListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener as StateListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener as WebChromeListener
import com.dorrotor.base_lib.jsbridge.webview.IWebView as AgentWebView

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

    override fun bindWebChromeClient(listener: WebChromeListener?) {
        // The client is kept so that onActivityResult and onCustomViewHidden can reach it; until
        // it is bound, both do nothing.
        chromeClient = AgentChromeClient(listener)
        setWebChromeClient(chromeClient)
    }

    override fun setAgentDownloadListener(downLoadListener: AgentDownloadListener?) {
        this.downLoadListener = downLoadListener
    }

    override fun setOnPtrScrollChangeListener(listener: ScrollChangeListener?) {
        this.scrollListener = listener
    }

    override fun agentGoBack() {
        super.goBack()
    }

    override fun agentLoadUrl(url: String?) {
        loadUrl(url)
    }

    override fun agentReload() {
        reload()
    }

    override fun agentGetTitle(): String? {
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

    override fun viewOfWebView(): ViewGroup {
        return this
    }

    override fun agentGetHitTestResultImage(): String {
        // Only image hits yield a URL; every other case returns "" and never null.
        if (hitTestResult.type == HitTestResult.IMAGE_TYPE || hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val extra = hitTestResult.extra
            return extra ?: ""
        }
        return ""
    }

    override fun agentCanGoBack(): Boolean {
        return super.canGoBack()
    }

    override fun agentGoBackOrForward(step: Int) {
        goBackOrForward(step)
    }

    override fun agentClearCache(de: Boolean) {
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
        scrollListener?.onScrollChanged(scrollY)
        scrollListener?.onScrollChanged2(l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only DOWN and UP are reported; the event always reaches super unchanged.
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> scrollListener?.onActionDown()
            MotionEvent.ACTION_UP -> scrollListener?.onActionUp()
        }
        return super.onTouchEvent(ev)
    }

    override fun agentX5InvokeMiscMethod(s: String?, bundle: Bundle?) {
        getX5WebViewExtension().invokeMiscMethod(s, bundle)
    }

    override fun bindParent(parent: ViewGroup?) {
        parent?.addView(this)
    }

    override fun unbindParent() {
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    override fun agentEvaluateJavascript(js: String?, callback: Function0<Unit>) {
        super.evaluateJavascript(js) {
            invokeCallback(callback, it)
        }
    }

    override fun agentIsX5(): Boolean {
        return getX5WebViewExtension() != null
    }

    override fun bindWebViewClient(
        activity: Activity?,
        listener: JsActionListener?,
        stateListener: StateListener?
    ) {
        webViewClient = AgentWebViewClient(activity, listener, stateListener)
        setWebViewClient(webViewClient)
    }
}
