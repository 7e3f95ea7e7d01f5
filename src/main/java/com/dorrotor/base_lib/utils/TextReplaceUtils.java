/*
 * Passes strings to HostReplaceUtil.replaceKeys or restoreKeys and returns the result unchanged.
 */
package com.dorrotor.base_lib.utils;

/**
 * 链接中的域名替换（分享域名与应用域名互换），规则同 HostReplaceUtil。
 */
public class TextReplaceUtils {

    /** 应用域名换成分享域名 */
    public static String replaceKeys(String str) {
        return HostReplaceUtil.replaceKeys(str);
    }

    /** 分享域名还原为应用域名 */
    public static String restoreKeys(String str) {
        return HostReplaceUtil.restoreKeys(str);
    }
}
