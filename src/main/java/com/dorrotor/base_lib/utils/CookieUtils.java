/*
 * Edits the WebView cookie store for login and A/B-test state, and forwards web cache clearing and
 * token storage to other helpers.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.webkit.CookieManager;

import app.config.ApiUrls;
import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory;

public class CookieUtils {

    public static void clearLoginCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Writing each name with an empty value overwrites the login cookies for the base URL, and
        // flush then writes the cookie store to persistent storage.
        cookieManager.setCookie(ApiUrls.baseUrl(), "user_id=");
        cookieManager.setCookie(ApiUrls.baseUrl(), "access_token=");
        cookieManager.flush();
    }

    public static void clearWebData(Context context) {
        WebViewFactory.getWebViewFactory().clearWebViewCache(context);
    }

    public static void storeSession(String token) {
        UserPrefs.setGameToken(token);
    }

    public static void setAbTestCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The value is the string form of MemberPrefs.isMemberConfig(), and it is set on the
        // cookie domain rather than on the base URL.
        cookieManager.setCookie(ApiUrls.cookieDomain(), "abTestUser=" + MemberPrefs.isMemberConfig());
        cookieManager.flush();
    }
}
