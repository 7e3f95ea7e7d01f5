/*
 * Rewrites URLs between two host sets using a JSON object of host pairs read from
 * SharePreferenceUtils, and only when the stored replace flag is on and that JSON is non-empty.
 * replaceToShareHost swaps a matching key for its value, while replaceToAppHost swaps a matching
 * value back for its key.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用域名替换为分享域名的工具类
 * <p>
 * 因为app环境有提审环境、体验环境、正式环境，而域名对应的有
 * 分享域名，体验分享域名。
 */
public class AppHostReplaceUtils {


    /**
     * 替换成分享域名
     */
    public static String replaceToShareHost(String shareUrl) {
        boolean isReplaceApphost = SharePreferenceUtils.getReplaceApphost();
        String replaceApphostInfo = SharePreferenceUtils.getReplaceApphostInfo();

        return isReplaceApphost && !TextUtils.isEmpty(replaceApphostInfo)
                ? changeToShareHost(replaceApphostInfo, shareUrl) : shareUrl;
    }

    /**
     * The first key in iteration order that occurs in the URL decides the result. The URL is
     * returned as is when the value contains the key and is already present, so a host is not
     * doubled: key shop, value test.shop, URL test.shop/x stays instead of becoming
     * test.test.shop/x. Invalid JSON leaves the URL unchanged.
     */
    private static String changeToShareHost(String hostMapInfo, String shareUrl) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(hostMapInfo);

            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String shareDomain = iterator.next();
                String appDomain = obj.optString(shareDomain);
                if (shareUrl.contains(shareDomain)) {
                    if (appDomain.contains(shareDomain) && shareUrl.contains(appDomain)) {
                        return shareUrl;
                    } else {
                        return shareUrl.replace(shareDomain, appDomain);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareUrl;
    }


    /**
     * 将分享域名替换成应用域名
     */
    public static String replaceToAppHost(String appUrl) {
        boolean isReplaceApphost = SharePreferenceUtils.getReplaceApphost();
        String replaceApphostInfo = SharePreferenceUtils.getReplaceApphostInfo();

        return isReplaceApphost && !TextUtils.isEmpty(replaceApphostInfo)
                ? changeToAppHost(replaceApphostInfo, appUrl) : appUrl;
    }


    /**
     * 按域名映射反向查找，把映射值替换回映射键
     */
    private static String changeToAppHost(String hostMapInfo,  String appUrl){
        JSONObject object = null;
        try {
            object = new JSONObject(hostMapInfo);

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.optString(key);

                //用value 寻找
                if (appUrl.contains(value)) {
                    // Mirrors changeToShareHost: when the key contains the matched value and is
                    // already in the URL, the URL is kept so the value is not replaced twice.
                    if (key.contains(value) && appUrl.contains(key)) {
                        return appUrl;
                    } else {
                        return appUrl.replace(value, key);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appUrl;
    }
}
