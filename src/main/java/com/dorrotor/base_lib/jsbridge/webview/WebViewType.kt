package com.dorrotor.base_lib.jsbridge.webview

import android.content.Context
import app.player7.PlayerView
import com.dorrotor.base_lib.jsbridge.webview.androidagent.AndroidAgentWebView
import com.dorrotor.base_lib.utils.CookieUtils
import webview.WebViewHelper

/**
 * 不同的加载类型 可进行兼容处理
 **/
enum class WebViewType {
  Android;

  /**
   * 创建对应类型的WebView
   */
  fun createWebView(context: Context): PlayerView {
    val webView = AndroidAgentWebView(context)
    webView.run {
      // Web data is cleared every time a WebView is created, after its settings are configured.
      WebViewHelper(this).configureSettings()
      CookieUtils.clearWebData(context)
    }
    return webView
  }
}
