/*
 * Chooses how an IWebView is built. Invoking X5 makes an X5AgentWebView and applies
 * X5AgentWebSetting to it. Invoking Android goes through createWebView, which builds an
 * AndroidAgentWebView, applies WebViewHelper settings and clears stored web data through
 * CookieUtils before returning it.
 */
package com.dorrotor.base_lib.jsbridge.webview

import android.content.Context
import app.player7.PlayerView
import com.dorrotor.base_lib.jsbridge.webview.androidagent.AndroidAgentWebView
import com.dorrotor.base_lib.jsbridge.webview.x5agent.X5AgentWebSetting
import com.dorrotor.base_lib.jsbridge.webview.x5agent.X5AgentWebView
import com.dorrotor.base_lib.utils.CookieUtils
import webview.WebViewHelper

/**
 * 不同的加载类型 可进行兼容处理
 **/
enum class WebViewType {
  Android, X5;

  /**
   * 创建对应类型的 IWebView：X5 用 X5AgentWebView，Android 用 createWebView 建的 AndroidAgentWebView
   */
  operator fun invoke(context: Context): IWebView =
    if (this == X5) X5AgentWebView(context).also { X5AgentWebSetting(it).setting() }
    else createWebView(context) as AndroidAgentWebView

  /**
   * 创建对应类型的WebView
   */
  fun createWebView(context: Context): PlayerView {
    val webView = AndroidAgentWebView(context)
    webView.run {
      WebViewHelper(this).configureSettings()
      CookieUtils.clearWebData(context)
    }
    return webView
  }
}
