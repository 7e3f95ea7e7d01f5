/*
 * Shows one web page in a plain android.webkit WebView. The URL comes from the "url" intent extra
 * and the title from "agreeTitle". JavaScript, DOM storage, zoom and cache-first loading are
 * enabled before the load starts. Links with the ngmall scheme and the goNative host are
 * inspected, and one whose params JSON holds a url containing "/app/personalRecommand" opens the
 * personal-recommend switch page instead. Before loading, every WebView cookie is cleared and a
 * fixed set of session and device cookies is written for five hosts. Back navigates the WebView
 * history before closing the activity.
 */
package com.dorrotor.base_lib.jsbridge.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UserPrivacyWebViewActivity extends AppCompatActivity {

    WebView mWebView;
    TextView mTitle;
    /**
     * The page address from the intent. If the extra is missing this is null, and loadUrl receives
     * null.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_native_webview);

        //加载网页
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("agreeTitle");

        mWebView = (WebView) findViewById(R.id.webview);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // A missing title extra sets null, which a TextView shows as empty text.
        mTitle.setText(title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Lets the page load file URLs. Zoom gestures stay enabled even though the on-screen zoom
        // buttons are hidden above.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // Only ngmall links are examined. Every other scheme falls through to the default handling
        // at the end.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    String query = uri.getQuery();
                    if ("ngmall".equals(scheme)) {
                        JSONObject queryObject = null;
                        if (!TextUtils.isEmpty(query)) {
                            // Copies each query parameter into a map. For a repeated key,
                            // getQueryParameter keeps only the first value.
                            Map<String, String> jsonMap = new HashMap<>();
                            Set<String> queryKeys = uri.getQueryParameterNames();
                            for (String key : queryKeys) {
                                jsonMap.put(key, uri.getQueryParameter(key));
                            }
                            queryObject = new JSONObject(jsonMap);
                        }
                        if ("goNative".equals(host)) {
                            // A goNative link with no query returns false, so the WebView tries to
                            // load the link itself.
                            if (queryObject == null) {
                                return false;
                            }
                            // For example, params={"url":"/app/personalRecommand"} yields that
                            // url, which matches the check below and opens the switch page. A
                            // missing params gives "", and parsing "" throws; the catch below
                            // swallows it.
                            String params = queryObject.optString("params");
                            JSONObject jsonObject = new JSONObject(params);
                            String targetUrl = jsonObject.optString("url");
                            if (!TextUtils.isEmpty(targetUrl) && targetUrl.contains("/app/personalRecommand")) {
                                ARouterEx.Person.skipToPersonRecommendSwitchPage().navigation(UserPrivacyWebViewActivity.this);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The default WebViewClient returns false, so the WebView loads every unmatched
                // link in place.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Cookies are written before the load, so the first request already carries them.
        initCookie(this);
        // The load starts only after the settings, the WebViewClient and the cookies are applied.
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);

        //返回按钮事件监听
        RxHelper.viewClick(findViewById(R.id.iv_close), unit -> {
            onBackPressed();
        });
    }


    /**
     * Builds the cookie jar from scratch: it clears the store, enables cookies, writes the same
     * set for each host, then persists. Below Lollipop the write is persisted with
     * CookieSyncManager; newer versions use flush.
     */
    private void initCookie(Context context) {

        String version = DeviceUtils.getAppVersionName(context);
        String token = AppUtils.getTerminal(context);
        CookieManager cookieManager = CookieManager.getInstance();// 创建WebView的cookie管理实例
        // 清除所有的cookie
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);

        initCookieByHost(context, version, token, cookieManager, AppUrlAddress.getStaticCookieHosUrl());

        initCookieByHost(context, version, token, cookieManager, AppUrlAddress.getRalvavanReplaceHosUrl());

        initCookieByHost(context, version, token, cookieManager, AppUrlAddress.get51NgmmHosUrl());

        initCookieByHost(context, version, token, cookieManager, AppUrlAddress.getNicoSchoolCookieHosUrl());

        // The fifth host is a literal domain, not read from AppUrlAddress.
        initCookieByHost(context, version, token, cookieManager, ".nicoschool002.com");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Each setCookie adds one name=value pair for the host, and a later write with the same name
     * replaces the earlier one. For example, on SDK level 30 the system cookie becomes
     * "system_version=30".
     */
    private void initCookieByHost(Context context, String version, String token, CookieManager cookieManager, String cookieHosUrl) {

        // The user id and access token are sent only when logged in. The remaining cookies are
        // sent in every case.
        if (LoginUtils.isLogin(context)) {
            String user_id = "user_id=" + LoginUtils.getUserId(context);
            cookieManager.setCookie(cookieHosUrl, user_id);
            String accessToken = "access_token=" + LoginUtils.getAccessToken(context, "");
            cookieManager.setCookie(cookieHosUrl, accessToken);
        }
        String loginType = "login_type=" + "app_mobile";
        cookieManager.setCookie(cookieHosUrl, loginType);


        String clientToken = "client_token=" + token;
        cookieManager.setCookie(cookieHosUrl, clientToken);

        // The network type is always the fixed text "4g" and is never measured.
        String networkType = "network_type=" + "4g";
        cookieManager.setCookie(cookieHosUrl, networkType);

        String platform = "platform=" + "android";
        cookieManager.setCookie(cookieHosUrl, platform);

        String methodVersion = "method_version=" + "1.0";
        cookieManager.setCookie(cookieHosUrl, methodVersion);

        String systemVersion = "system_version=" + Build.VERSION.SDK_INT;
        cookieManager.setCookie(cookieHosUrl, systemVersion);

        String clientVersion = "client_version=" + version;
        cookieManager.setCookie(cookieHosUrl, clientVersion);

        String ABTestUser = "abTestUser=" + SharePreferenceUtils.getUserMemberConfig();
        cookieManager.setCookie(cookieHosUrl, ABTestUser);

        // Chooses between the two platform values depending on whether the app context is the
        // Nicobox app.
        String assistPlatform = "assistPlatform=" + (AppUtils.isNicoboxApp(BaseApplication.appContext) ? "nicobox" : "NgmmApp");
        cookieManager.setCookie(cookieHosUrl, assistPlatform);

        // The switch state becomes 1 when on and 0 when off, for example "openRecFlag=1".
        int status = SharePreferenceUtils.getPersonRecommendSwitchStatus() ? 1 : 0;
        String openRecFlag = "openRecFlag=" + status;
        cookieManager.setCookie(cookieHosUrl, openRecFlag);

        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        // The baby_info cookie is written only when the live data holds a value.
        if (null != babyInfo) {
            String babyInfoCookie = "baby_info=" + babyInfo.toJsonString();
            cookieManager.setCookie(cookieHosUrl, babyInfoCookie);
        }

        // Visitor mode is flagged only when guest mode is open and no user is logged in.
        if (GuestEngine.INSTANCE.isOpenGuest() && !LoginUtils.isLogin()) {
            String openGuest = "x-visitor-mode=1";
            cookieManager.setCookie(cookieHosUrl, openGuest);
        }

        // The game cookies go to the web game host, not to cookieHosUrl, so the same two values
        // are written again on each of the five host calls.
        if (!TextUtils.isEmpty(LoginUtils.getGameToken())) {
            cookieManager.setCookie(AppUrlAddress.getWebGameHosUrl(), "appKey=" + AppUrlAddress.getMathGameAppKey());
            cookieManager.setCookie(AppUrlAddress.getWebGameHosUrl(), "gameToken=" + LoginUtils.getGameToken());
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first, and finishes the activity only when no
        // earlier page remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
