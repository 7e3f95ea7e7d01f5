package com.dorrotor.base_lib.jsbridge.webview.x5agent.client;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * X5 内核 WebView 的 WebChromeClient；网页选择文件时允许的文件类型。
 */
public class X5AgentWebChromeClient extends WebChromeClient {

    /** 网页文件选择器接受的类型 */
    public static String mUploadableFileTypes = "image/*";
}
