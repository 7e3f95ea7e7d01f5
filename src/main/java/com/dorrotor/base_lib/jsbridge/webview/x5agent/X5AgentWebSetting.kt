/*
 * Configures the X5 web view and seeds the shared cookie store with session and client details for
 * the app's web pages. setting() switches on scripting, storage, autoplay and default caching for
 * one wrapped view. The companion initCookie clears all stored cookies, calls initCookieByHost
 * once per host with the same version, terminal and manager, then flushes. The cookie values are
 * read from login state, preferences and application live data at the moment of the call.
 */
package com.dorrotor.base_lib.jsbridge.webview.x5agent

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.tourist.GuestEngine
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.jsbridge.webview.IWebSetting
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings

class X5AgentWebSetting(val webView: X5AgentWebView) : IWebSetting {

    override fun setting() {
        webView.setVerticalScrollBarEnabled(false)
        webView.setHorizontalScrollBarEnabled(false)

        webView.getSettings().setDatabaseEnabled(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        //Android 10 及以上以兼容模式允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The constant comes from android.webkit.WebSettings but is passed to the X5 settings
            // object.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    companion object {
        /**
         * Values are read only when this runs, so later login or preference changes reach web
         * pages only if it runs again. Clearing first means that after logout the old user_id and
         * access_token, which are written only when logged in, don't remain.
         */
        fun initCookie(context: Context) {
            val version = DeviceUtils.getAppVersionName(context)
            val terminal = AppUtils.getTerminal(context)
            val cookieManager = CookieManager.getInstance()
            //删除历史cookie
            cookieManager.removeAllCookies(null)
            cookieManager.setAcceptCookie(true)
            initCookieByHost(
                context,
                version,
                terminal,
                cookieManager,
                AppUrlAddress.getStaticCookieHosUrl()
            )
            initCookieByHost(
                context,
                version,
                terminal,
                cookieManager,
                AppUrlAddress.getRalvavanReplaceHosUrl()
            )
            initCookieByHost(context, version, terminal, cookieManager, AppUrlAddress.get51NgmmHosUrl())
            initCookieByHost(context, version, terminal, cookieManager, AppUrlAddress.getNicoSchoolCookieHosUrl())
            initCookieByHost(context, version, terminal, cookieManager, ".nicoschool002.com")
            // Flushed once after every host is written, so the new cookies are persisted together.
            CookieManager.getInstance().flush()
        }

        /**
         * deviceId receives the terminal value from AppUtils.getTerminal and is sent as
         * client_token. Identity cookies are written only for a logged-in user.
         */
        private fun initCookieByHost(
            context: Context?,
            version: String,
            deviceId: String,
            cookieManager: CookieManager,
            url: String
        ) {
            if (LoginUtils.isLogin(context)) {
                cookieManager.setCookie(
                    url,
                    "user_id=" + LoginUtils.getUserId(context)
                )
                cookieManager.setCookie(
                    url,
                    "access_token=" + LoginUtils.getAccessToken(
                        context,
                        ""
                    )
                )
            }
            cookieManager.setCookie(url, "login_type=app_mobile")
            cookieManager.setCookie(url, "client_token=$deviceId")
            //网络环境
            cookieManager.setCookie(url, "network_type=4g")
            cookieManager.setCookie(url, "platform=android")
            cookieManager.setCookie(url, "method_version=1.0")
            cookieManager.setCookie(url, "system_version=" + Build.VERSION.SDK_INT)
            cookieManager.setCookie(url, "client_version=$version")
            cookieManager.setCookie(
                url,
                "abTestUser=" + SharePreferenceUtils.getUserMemberConfig()
            )
            // Chooses nicobox when AppUtils.isNicoboxApp is true for the application context,
            // otherwise NgmmApp.
            cookieManager.setCookie(
                url,
                "assistPlatform=" + if (AppUtils.isNicoboxApp(BaseApplication.get().applicationContext)) "nicobox" else "NgmmApp"
            )
            // The Boolean switch is encoded as a digit: on gives openRecFlag=1, off gives
            // openRecFlag=0.
            cookieManager.setCookie(
                url,
                "openRecFlag=" + if (SharePreferenceUtils.getPersonRecommendSwitchStatus()) 1 else 0
            )

            // Reads the live data's current value without observing it. When it is null, no
            // baby_info cookie is written for this host.
            val babyInfo: BabyInfo? = BaseApplication.get().getUserLiveData().getBabyInfoLiveData().value
            if (babyInfo != null) {
                Log.i("WebViewCookieUtils", "设置baby_info信息:" + babyInfo.toJsonString())
                cookieManager.setCookie(url, "baby_info=" + babyInfo.toJsonString())
            }

            /* 游客模式设置 */
            if (GuestEngine.isOpenGuest() && !LoginUtils.isLogin()) {
                cookieManager.setCookie(url, "x-visitor-mode=1")
            }
            //数学游戏web Cookie
            if (!TextUtils.isEmpty(LoginUtils.getGameToken())) {
                // These go to the game host rather than url, so every initCookieByHost call
                // rewrites the same two cookies there.
                cookieManager.setCookie(
                    AppUrlAddress.getWebGameHosUrl(),
                    "appKey=" + AppUrlAddress.getMathGameAppKey()
                )
                cookieManager.setCookie(
                    AppUrlAddress.getWebGameHosUrl(),
                    "gameToken=" + LoginUtils.getGameToken()
                )
            }
        }
    }
}
