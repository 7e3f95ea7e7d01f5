/*
 * Adds 25 dp of left and right padding to the WebViewAdapter section so the web content sits inset
 * on the detail page.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.webview.WebViewAdapter;

public class DetailWebViewAdapter extends WebViewAdapter {

    public DetailWebViewAdapter(Context context, JsNavigationBridge jsNavigationBridge) {
        super(context, jsNavigationBridge);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The layout helper is held as MarginLayoutHelper, which is enough to set the padding;
        // both sides get the same 25 dp converted to pixels.
        MarginLayoutHelper helper = new LinearLayoutHelper();
        helper.setPaddingLeft(DensityUtils.intDpToPx(25));
        helper.setPaddingRight(DensityUtils.intDpToPx(25));
        return helper;
    }
}
