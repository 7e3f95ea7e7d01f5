package com.dorrotor.base_lib.jsbridge.webview.androidagent.expend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.config.ApiUrls;
import app.guest.GuestNavigator;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ProfileRouter;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Opened by route path; callers supply the "url" extra and an optional "agreeTitle" extra for the
 * header text.
 */
@Route(path = "/base/nativeWebViewActivity")
public class UserPrivacyWebViewActivity extends AppCompatActivity {

    /**
     * Assigned only in onCreate, after the empty-url check has passed.
     */
    public WebView webView;

    /**
     * Clears every cookie in the process-wide CookieManager and enables cookie acceptance. It
     * writes the app cookie set for five domains, then flush() persists them to storage.
     * removeAllCookies gets a null callback, so nothing is notified when the clearing finishes.
     */
    public final void syncWebCookies(Context context) {
        final String versionName = AppUtils.getAppVersionName(context);
        final String packageName = AppUtils.getPackageNameWithSuffix(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.setAcceptCookie(true);

        setCookiesForDomain(context, versionName, packageName, cookieManager, ApiUrls.cookieDomain());
        setCookiesForDomain(context, versionName, packageName, cookieManager, ApiUrls.ralvavanDomain());
        setCookiesForDomain(context, versionName, packageName, cookieManager, ApiUrls.ngmmDomain());
        setCookiesForDomain(context, versionName, packageName, cookieManager, ApiUrls.nicoschoolDomain());
        setCookiesForDomain(context, versionName, packageName, cookieManager, ".cookie-host.example");

        CookieManager.getInstance().flush();
    }

    /**
     * Each setCookie call writes one "name=value" pair, with domain used as the URL argument.
     * user_id and access_token are written only while logged in. x-visitor-mode is written only in
     * guest mode without a login. The two game cookies go to the web game URL rather than to
     * domain, so each of the five calls rewrites them.
     */
    public final void setCookiesForDomain(Context context, String versionName, String packageName, CookieManager cookieManager, String domain) {
        if (SessionHelper.isLoggedIn(context)) {
            cookieManager.setCookie(domain, "user_id=" + SessionHelper.getUserId(context));
            // getAccessToken is given "" as its fallback value.
            cookieManager.setCookie(domain, "access_token=" + SessionHelper.getAccessToken(context, ""));
        }
        cookieManager.setCookie(domain, "login_type=app_mobile");
        cookieManager.setCookie(domain, "client_token=" + packageName);
        cookieManager.setCookie(domain, "network_type=4g");
        cookieManager.setCookie(domain, "platform=android");
        cookieManager.setCookie(domain, "method_version=1.0");
        // The numeric API level, e.g. SDK_INT 33 gives "system_version=33".
        cookieManager.setCookie(domain, "system_version=" + Build.VERSION.SDK_INT);
        cookieManager.setCookie(domain, "client_version=" + versionName);
        cookieManager.setCookie(domain, "abTestUser=" + AppPreferences.isMemberConfig());
        cookieManager.setCookie(domain, "assistPlatform=" + (AppUtils.isNicobox(this) ? "nicobox" : "NgmmApp"));
        // The switch status is sent as 1 when on and 0 when off.
        cookieManager.setCookie(domain, "openRecFlag=" + (SharePreferenceUtils.getPersonRecommendSwitchStatus() ? 1 : 0));
        // Read from the application's LiveData; getValue() is null until a value has been set, and
        // then baby_info is left out.
        final BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        if (babyInfo != null) {
            cookieManager.setCookie(domain, "baby_info=" + babyInfo.toJsonString());
        }
        if (GuestNavigator.INSTANCE.isEnabled() && !SessionHelper.isLoggedIn()) {
            cookieManager.setCookie(domain, "x-visitor-mode=1");
        }
        // Written only when a game token exists, always to ApiUrls.webgameUrl() whatever domain
        // was passed in.
        if (!TextUtils.isEmpty(SessionHelper.getGameToken())) {
            cookieManager.setCookie(ApiUrls.webgameUrl(), "appKey=" + ApiUrls.appId());
            cookieManager.setCookie(ApiUrls.webgameUrl(), "gameToken=" + SessionHelper.getGameToken());
        }
    }

    /**
     * Steps back through WebView history first; the activity closes only when there is no earlier
     * page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_native_webview);
        String url = getIntent().getStringExtra("url");
        // A missing or empty url shows a toast and finishes before any view or WebView setup.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showDefaultToast("页面链接地址为空，请检查地址后再试~");
            finish();
            return;
        }
        String agreeTitle = getIntent().getStringExtra("agreeTitle");
        webView = findViewById(R.id.webview);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(agreeTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    String query = uri.getQuery();
                    if ("ngmall".equals(scheme)) {
                        JSONObject paramObj = null;
                        if (!TextUtils.isEmpty(query)) {
                            final Map<String, String> params = new HashMap<>();
                            final Set<String> parMetNames = uri.getQueryParameterNames();
                            for (String name : parMetNames) {
                                params.put(name, uri.getQueryParameter(name));
                            }
                            paramObj = new JSONObject(params);
                        }
                        if ("goNative".equals(host)) {
                            if (paramObj == null) {
                                // A goNative link with no query returns false, so the WebView
                                // handles the URL itself.
                                return false;
                            }
                            String paramStr = paramObj.optString("params");
                            // If "params" is absent, optString gives "" and this constructor
                            // throws, which lands in the catch below.
                            JSONObject jsonObject = new JSONObject(paramStr);
                            String pageUrl = jsonObject.optString("url");
                            if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("/app/personalRecommand")) {
                                ProfileRouter.recommendSwitchRoute(true).navigation(UserPrivacyWebViewActivity.this);
                                return true;
                            }
                        }
                    }

                } catch (Exception e) {
                    // The error is only logged; control then reaches the super call.
                    NLog.e(e);

                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Cookies are set before loadUrl so the first request sends them.
        syncWebCookies(this);
        webView.loadUrl(url);
        // The close icon reuses onBackPressed, so it also steps back through page history before
        // closing.
        RxHelper.viewClick(UserPrivacyWebViewActivity.this::onBackPressed, findViewById(R.id.iv_close));
    }

}
