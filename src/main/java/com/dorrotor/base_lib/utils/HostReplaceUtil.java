/*
 * Rewrites host text in strings using a JSON object of string pairs, which AppPreferences supplies
 * when host replacement is switched on. replaceKeys turns a key found in the text into its value,
 * and restoreKeys turns a value back into its key. Both read the flag and the JSON on every call
 * and return the input unchanged when the flag is off or the JSON is empty. At most one pair is
 * applied per call: the first one whose source text occurs in the string, with every occurrence
 * replaced.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HostReplaceUtil {

    /**
     * 根据map<replacement, test>，value是原文，key是替换的文案
     *
     * @param str 原文
     */
    public static String mapValuesToKeys(String appHostReplaceInfo, String str) {
        try {
            // Malformed JSON is caught, its stack trace printed, and the input returned unchanged;
            // only JSONException is caught.
            JSONObject appHostReplaceObject = new JSONObject(appHostReplaceInfo);
            // 获取该 JSONObject 对象中所有的键名
            Iterator<String> keysIterator = appHostReplaceObject.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                String value = appHostReplaceObject.optString(key);

                if (str.contains(value)) {
                    if (key.contains(value) && str.contains(key)) {
                        return str;
                    }
                    return str.replace(value, key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 根据map<replacement, test>，key是原文，value是替换的文案
     *
     * @param str 原文
     */
    public static String mapKeysToValues(String appHostReplaceInfo, String str) {
        try {
            JSONObject appHostReplaceObject = new JSONObject(appHostReplaceInfo);
            // 获取该 JSONObject 对象中所有的键名
            Iterator<String> keysIterator = appHostReplaceObject.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                String value = appHostReplaceObject.optString(key);

                if (str.contains(key)) {
                    // This mirrors the guard in mapValuesToKeys. With key "a.com" and value
                    // "test.a.com", text already containing "test.a.com" is returned unchanged
                    // instead of becoming "test.test.a.com".
                    if (value.contains(key) && str.contains(value)) {
                        return str;
                    }
                    return str.replace(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 根据map<replacement, test>，恢复原文本
     *
     * @param str 原文
     */
    public static String restoreKeys(String str) {
        boolean appHostReplace = AppPreferences.isAppHostReplace();
        String appHostReplaceInfo = AppPreferences.getAppHostReplaceInfo();
        // Both the flag and the stored JSON must be set; otherwise the text passes through
        // untouched.
        if (appHostReplace && !TextUtils.isEmpty(appHostReplaceInfo)) {
            return mapValuesToKeys(appHostReplaceInfo, str);
        } else {
            return str;
        }
    }

    /**
     * 根据map<replacement, test>，替换文本
     *
     * @param str 原文
     */
    public static String replaceKeys(String str) {
        boolean appHostReplace = AppPreferences.isAppHostReplace();
        String appHostReplaceInfo = AppPreferences.getAppHostReplaceInfo();
        if (appHostReplace && !TextUtils.isEmpty(appHostReplaceInfo)) {
            return mapKeysToValues(appHostReplaceInfo, str);
        } else {
            return str;
        }
    }
}
