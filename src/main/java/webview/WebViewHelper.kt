/*
 * Configures an app WebView and seeds the shared CookieManager with session and device data for a
 * fixed set of web hosts. configureSettings is called per WebView instance, while the companion
 * syncCookies works process-wide: it wipes every cookie, writes the same set for each host through
 * setCookies, then flushes. Web content debugging follows a flag read from the app service located
 * through ARouter.
 */
package webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.config.ApiUrls
import app.guest.GuestNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.jsbridge.webview.androidagent.AndroidAgentWebView
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.service.IAppService
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.UserPrefs

class WebViewHelper(val webView: AndroidAgentWebView) {

    /**
     * Looked up anew on every read; false when the route yields no IAppService.
     */
    private val isDebuggingEnabled: Boolean
        get() {
            val appService =
                ARouter.getInstance().build("/app/service").navigation() as? IAppService
            return appService?.isWebContentsDebuggingEnabled() ?: false
        }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureSettings() {
        webView.setVerticalScrollBarEnabled(false)
        webView.setHorizontalScrollBarEnabled(false)
        val webSettings = webView.getSettings()
        webSettings.setDatabaseEnabled(true)
        webSettings.setJavaScriptEnabled(true)
        // Lets media start without a tap on the page.
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setDomStorageEnabled(true)
        // -1 is the value of WebSettings.LOAD_DEFAULT.
        webSettings.setCacheMode(-1)
        val sdkVersion = Build.VERSION.SDK_INT
        // 29 is Android 10; below it the WebView's default mixed content mode stays in effect.
        if (sdkVersion >= 29) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        val debuggingEnabled = this.isDebuggingEnabled
        WebView.setWebContentsDebuggingEnabled(debuggingEnabled)
    }

    companion object {
        fun syncCookies(context: Context) {
            val appVersionName = AppUtils.getAppVersionName(context)
            val deviceId = AppUtils.getPackageNameWithSuffix(context)
            val cookieManager: CookieManager = CookieManager.getInstance()
            // Clears all cookies, including those of hosts not listed below, before the five hosts
            // are rewritten.
            cookieManager.removeAllCookies(null)
            cookieManager.setAcceptCookie(true)
            setCookies(
                context,
                appVersionName,
                deviceId,
                cookieManager,
                ApiUrls.getStaticCookieHosUrl()
            )
            setCookies(
                context,
                appVersionName,
                deviceId,
                cookieManager,
                ApiUrls.getRalvavanReplaceHosUrl()
            )
            setCookies(
                context,
                appVersionName,
                deviceId,
                cookieManager,
                ApiUrls.get51NgmmHosUrl()
            )
            setCookies(
                context,
                appVersionName,
                deviceId,
                cookieManager,
                ApiUrls.getNicoSchoolCookieHosUrl()
            )
            // The last host is passed as a literal domain instead of coming from ApiUrls.
            setCookies(
                context,
                appVersionName,
                deviceId,
                cookieManager,
                ".nicoschool002.com"
            )
            // flush writes the cookie store to persistent storage so the values survive process
            // death.
            CookieManager.getInstance().flush()
        }

        private fun setCookies(
            context: Context,
            client_version: String,
            client_token: String,
            cookieManager: CookieManager,
            domain: String
        ) {
            // Identity cookies go out only for a logged-in user; the rest are written for every
            // host.
            if (UserPrefs.isLogin(context)) {
                cookieManager.setCookie(domain, "user_id=" + UserPrefs.getUserId(context))
                cookieManager.setCookie(
                    domain,
                    "access_token=" + UserPrefs.getAccessToken(context, "")
                )
            }
            cookieManager.setCookie(domain, "login_type=app_mobile")
            // The client_token cookie carries the value syncCookies read with
            // getPackageNameWithSuffix.
            cookieManager.setCookie(domain, "client_token=" + client_token)
            cookieManager.setCookie(domain, "network_type=4g")
            cookieManager.setCookie(domain, "platform=android")
            cookieManager.setCookie(domain, "method_version=1.0")
            // Sends the numeric API level, for example 33, not a release name.
            cookieManager.setCookie(domain, "system_version=" + Build.VERSION.SDK_INT)
            cookieManager.setCookie(domain, "client_version=" + client_version)
            // Sends the Boolean from isMemberConfig in its text form.
            cookieManager.setCookie(domain, "abTestUser=" + AppPreferences.isMemberConfig())
            cookieManager.setCookie(
                domain,
                "assistPlatform=" + if (AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) "nicobox" else "NgmmApp"
            )
            cookieManager.setCookie(
                domain,
                "openRecFlag=" + if (AppPreferences.isPersonRecommendSwitchOn()) 1 else 0
            )
            // Reads the current LiveData value only; a baby profile loaded later is not sent until
            // syncCookies runs again.
            val babyInfo = BaseApplication.getInstance().getUserLiveData()
                .getBabyInfoLiveData().value as BabyInfo?
            if (babyInfo != null) {
                cookieManager.setCookie(domain, "baby_info=" + babyInfo.toJsonString())
            }
            // Uses the context-free isLogin, unlike the check at the top of this method.
            if (GuestNavigator.isEnabled() && !UserPrefs.isLogin()) {
                cookieManager.setCookie(domain, "x-visitor-mode=1")
            }
            // Game cookies go to webgameUrl rather than to domain, so each syncCookies run writes
            // them once per host call, five times in all.
            if (!TextUtils.isEmpty(UserPrefs.getGameToken())) {
                cookieManager.setCookie(ApiUrls.webgameUrl(), "appKey=" + ApiUrls.appId())
                cookieManager.setCookie(
                    ApiUrls.webgameUrl(),
                    "gameToken=" + UserPrefs.getGameToken()
                )
            }
        }
    }
}
