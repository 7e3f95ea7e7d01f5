/*
 * Adapter for a one-item list section that hosts a web view and feeds it HTML. The item exists
 * only while html is non-empty. Binding loads the HTML into the holder's web view only when it
 * differs from the HTML that was last loaded.
 */
package com.dorrotor.base_lib.common.webView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.ralvavan.niangaomama.R;

public class CWebViewAdapter extends DelegateAdapter.Adapter<CWebViewViewHolder> {

    public final Context context;
    public final JsNavigationBridge jsBridge;
    public String html;
    public String lastHtml;

    public CWebViewAdapter(Context context, JsNavigationBridge jsBridge) {
        this.context = context;
        this.jsBridge = jsBridge;
    }

    @Override
    public int getItemCount() {
        // One item when html has text, none when it is null or empty.
        return !TextUtils.isEmpty(html) ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull CWebViewViewHolder holder, int position) {
        // lastHtml remembers what was last handed to a holder, so rebinding with the same HTML,
        // for example on scroll, does not reload the page.
        if (!TextUtils.isEmpty(html) && !TextUtils.equals(html, lastHtml)) {
            holder.loadHtml(html);
            lastHtml = html;
        }
    }

    @NonNull
    @Override
    public CWebViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_component_webview, parent, false);
        return new CWebViewViewHolder(view, jsBridge);
    }

    public void setHtml(String html) {
        // Only stores the value; the item count and the content change on the adapter's next
        // refresh.
        this.html = html;
    }
}
