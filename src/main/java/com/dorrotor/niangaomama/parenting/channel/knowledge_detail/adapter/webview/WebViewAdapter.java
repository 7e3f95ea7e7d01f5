/*
 * Supplies a vlayout section of at most one row that shows the web view of a JsNavigationBridge.
 * getItemCount yields one row only when webContent holds text, so the section stays empty until
 * setWebContent stores a value. Binding that row hands the stored string to the bridge's loadUrl
 * through WebViewVH. The row is laid out by a plain linear helper.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.webview;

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

public class WebViewAdapter extends DelegateAdapter.Adapter<WebViewVH> {
    public final JsNavigationBridge bridge;
    public final Context context;

    public String webContent;

    public WebViewAdapter(Context context, JsNavigationBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    @Override
    public int getItemCount() {
        // TextUtils.isEmpty treats null and "" alike, so both give zero rows.
        return TextUtils.isEmpty(webContent) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(WebViewVH holder, int position) {
        holder.bindUrl(webContent);
    }

    @NonNull
    @Override
    public WebViewVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.parenting_adapter_parent_channel_detail_webview, parent, false);
        return new WebViewVH(view, bridge);
    }

    /**
     * Only stores the value and makes no notify call, so the list shows the new content once the
     * adapter is notified or the row is rebound.
     */
    public void setWebContent(String webContent) {
        this.webContent = webContent;
    }
}
