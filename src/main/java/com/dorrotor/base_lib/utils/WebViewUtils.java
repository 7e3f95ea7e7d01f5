/*
 * Returns "x5" or "original" for the engine behind a web view, and "" when the view is null.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

import javax.annotation.Nullable;

public class WebViewUtils {
    public static String getCoreName(@Nullable IWebView webView) {
        if (webView == null) {
            return "";
        } else {
            return webView.agentIsX5() ? "x5" : "original";
        }
    }
}
