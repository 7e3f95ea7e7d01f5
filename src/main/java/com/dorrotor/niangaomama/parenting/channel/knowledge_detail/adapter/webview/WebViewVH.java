/*
 * Hosts the bridge's web view inside a row: the constructor looks up the container, then moves the
 * web view into it, and binding forwards the content string to the bridge's loadUrl.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.webview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

public class WebViewVH extends RecyclerView.ViewHolder {
    public final JsNavigationBridge bridge;
    public LinearLayout container;


    public WebViewVH(View itemView, JsNavigationBridge bridge) {
        super(itemView);
        this.bridge = bridge;

        // initContainer must run first because attachWebView dereferences container.
        initContainer();
        attachWebView();
    }

    public final void attachWebView() {
        IWebView webView = bridge.getWebView();
        // When the bridge has no web view yet, the container keeps its inflated children.
        if (webView != null) {
            container.removeAllViews();
            webView.bindParent(container);
        }
    }

    public final void initContainer() {
        container = (LinearLayout)itemView.findViewById(R.id.ll_webView_container);
    }

    public void bindUrl(String content) {
        bridge.loadUrl(content);
    }
}
