/*
 * Manages cookies for whichever web engine WebViewFactory reports: the X5 engine from
 * com.tencent.smtt.sdk or the system WebView. Every cookie method branches on isX5 and runs the
 * same steps against that engine's CookieManager: accept cookies, write the cookie, persist.
 * Clearing login sets user_id and access_token to empty values for the app host. The AB test
 * method writes abTestUser for the static resource host from the stored member config.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory;
import com.dorrotor.base_lib.jsbridge.webview.androidagent.AndroidAgentWebSetting;
import com.dorrotor.base_lib.jsbridge.webview.x5agent.X5AgentWebSetting;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * Cookie管理
 */
public class WebViewCookieUtils {
    public static final String TAG = "WebViewCookieUtils";

    public static void initCookie(Context context) {
        if (WebViewFactory.getWebViewFactory().isX5()) {
            // Setup is delegated to the engine-specific setting class.
            X5AgentWebSetting.Companion.initCookie(context);
        } else {
            AndroidAgentWebSetting.Companion.initCookie(context);
        }
    }

    //清除Cookie
    public static void clearLoginInfoCookie(Context context) {
        if (WebViewFactory.getWebViewFactory().isX5()) {
            CookieManager                           cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Writing "name=" overwrites each cookie with an empty value rather than removing it.
            cookieManager.setCookie(AppUrlAddress.getAppHostUrl(), "user_id=");
            cookieManager.setCookie(AppUrlAddress.getAppHostUrl(), "access_token=");
            // The X5 branch persists through CookieSyncManager.sync, while the system branch uses
            // flush.
            CookieSyncManager.createInstance(context).sync();
        } else {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(AppUrlAddress.getAppHostUrl(), "user_id=");
            cookieManager.setCookie(AppUrlAddress.getAppHostUrl(), "access_token=");
            cookieManager.flush();
        }
    }

    /**
     * 设置小游戏Cookie
     */
    public static void setWebGameCookie(String cookieValue) {
        // No cookie is written here; the value is only forwarded to LoginUtils.setGameToken.
        LoginUtils.setGameToken(cookieValue);
    }

    /**
     * 设置静态资源站点用户ABTest
     */
    public static void setWebViewABTestCookie() {
        if (WebViewFactory.getWebViewFactory().isX5()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The stored config is appended as-is, giving "abTestUser=" followed by that value.
            cookieManager.setCookie(AppUrlAddress.getStaticCookieHosUrl(), "abTestUser=" + SharePreferenceUtils.getUserMemberConfig());
            CookieSyncManager.createInstance(BaseApplication.get().getApplicationContext()).sync();
        } else {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(AppUrlAddress.getStaticCookieHosUrl(), "abTestUser=" + SharePreferenceUtils.getUserMemberConfig());
            cookieManager.flush();
        }
    }
}
