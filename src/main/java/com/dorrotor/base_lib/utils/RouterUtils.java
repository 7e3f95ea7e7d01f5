/*
 * Builds a Postcard that opens the given URL in the general web page, through
 * ARouterEx.Base.skipToNormalWebPage.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 以网页链接构建跳转（打开通用 WebView 页）。
 */
public class RouterUtils {

    public static Postcard build(String url) {
        return ARouterEx.Base.skipToNormalWebPage(url);
    }
}
