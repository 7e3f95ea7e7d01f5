/*
 * One static step: it passes the URL to ParamReplacer.replaceUserId and returns that result
 * unchanged.
 */
package com.dorrotor.base_lib.jsbridge.url;

import param.ParamReplacer;

/**
 * 打开网页前处理链接：把占位参数替换为当前用户 id。
 */
public class UrlProcessing {

    public static String process(String url) {
        return ParamReplacer.replaceUserId(url);
    }
}
