/*
 * Holds the container that a web view from the bridge is attached to when the holder is created,
 * and forwards HTML loads to that bridge.
 */
package com.dorrotor.base_lib.common.webView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

public class CWebViewViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public final JsNavigationBridge jsBridge;

    public CWebViewViewHolder(View itemView, JsNavigationBridge jsBridge) {
        super(itemView);
        this.jsBridge = jsBridge;
        // findViews must run first because attachWebView uses the container it assigns.
        findViews();
        attachWebView();
    }

    /**
     * 绑定外部WebView
     */
    public final void attachWebView() {
        IWebView wv = jsBridge.initWebViewInRecyclerView();
        // The container is cleared even when the bridge returns no web view, which leaves it empty
        // in that case.
        container.removeAllViews(); // 清理旧的WebView

        if (wv != null) {
            jsBridge.viewOfWebView().setFocusable(false);
            jsBridge.initFixHeight();
            wv.bindParent(container);
        }
    }

    public final void findViews() {
        container = itemView.findViewById(R.id.ll_webView_container);
    }

    /**
     * 外部调用加载html方法
     */
    public void loadHtml(String html) {
        // Height setup runs again before every load, not only at attach time.
        jsBridge.initFixHeight();
        jsBridge.loadUrl(html); // 直接加载URL/HTML
    }

}
