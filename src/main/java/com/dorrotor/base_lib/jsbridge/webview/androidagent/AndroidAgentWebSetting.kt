/*
 * Configures an Android WebView for the app's pages and seeds the shared CookieManager with
 * session, device and preference values. setting applies scroll-bar, JavaScript, storage, cache
 * and mixed-content options to the wrapped AndroidAgentWebView. initCookie clears every stored
 * cookie, writes the same cookie set through initCookieByHost for five domains in turn, then
 * flushes. It touches only the process-wide CookieManager, not a WebView instance.
 */
package com.dorrotor.base_lib.jsbridge.webview.androidagent

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebSettings

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.tourist.GuestEngine
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.jsbridge.webview.IWebSetting
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils

class AndroidAgentWebSetting(val webView: AndroidAgentWebView) : IWebSetting {
    override fun setting() {
        //垂直方向上的滚动条是否存在
        webView.isVerticalScrollBarEnabled = false
        //水平方向上的滚动条是否存在
        webView.isHorizontalScrollBarEnabled = false
        //获取 WebView 设置
        val settings = webView.settings
        //设置数据存取
        settings.databaseEnabled = true
        //设置 JavaScript 是否可用
        settings.javaScriptEnabled = true
        //设置播放多媒体资源
        settings.mediaPlaybackRequiresUserGesture = false
        //此设置用于访问 DOM 存储 API (Storage 或者 LocalStorage)
        //html5 会调用该方法。
        settings.domStorageEnabled = true
        //是否缓存，当前是使用默认 如果网络可用就加载网络
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        //适配 Android 10 以上的 http 进行加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API levels below Q this branch is skipped and the platform's default
            // mixed-content mode stays in force.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    companion object {
        /**
         * 初始化 web cookie
         *
         * @param context Activity
         */
        fun initCookie(context: Context) {
            // Version name and terminal id are read once and reused for every domain below.
            val appVersion = DeviceUtils.getAppVersionName(context)
            val deviceId = AppUtils.getTerminal(context)

            //cookie 管理
            val cookieManager = CookieManager.getInstance()
            // Clearing first drops cookies left from an earlier session, such as a previous user's
            // access_token, before the fresh set is written; the null argument means no completion
            // callback.
            cookieManager.removeAllCookies(null)
            cookieManager.setAcceptCookie(true)

            //设置默认 cookie
            var hostUrl = AppUrlAddress.getStaticCookieHosUrl()
            initCookieByHost(context, appVersion, deviceId, cookieManager, hostUrl)

            hostUrl = AppUrlAddress.getRalvavanReplaceHosUrl()
            initCookieByHost(context, appVersion, deviceId, cookieManager, hostUrl)

            hostUrl = AppUrlAddress.get51NgmmHosUrl()
            initCookieByHost(context, appVersion, deviceId, cookieManager, hostUrl)

            hostUrl = AppUrlAddress.getNicoSchoolCookieHosUrl()
            initCookieByHost(context, appVersion, deviceId, cookieManager, hostUrl)

            // Unlike the four hosts above, this domain is fixed here rather than taken from
            // AppUrlAddress.
            hostUrl = ".nicoschool002.com"
            initCookieByHost(context, appVersion, deviceId, cookieManager, hostUrl)

            // flush forces the in-memory cookies to persistent storage so they survive if the
            // process ends soon after.
            CookieManager.getInstance().flush()
        }

        /**
         * 根据域名结合项目参数，生成 web 端配置信息
         *
         * 写入 cookie
         *
         * @param context Activity
         * @param appVersion String 版本号
         * @param deviceId String 设备 Id
         * @param cookieManager CookieManager cookie 管理者
         * @param appHostUrl String 设置 cookie 的域名
         */
        private fun initCookieByHost(
                context: Context,
                appVersion: String,
                deviceId: String,
                cookieManager: CookieManager,
                appHostUrl: String
        ) {
            // user_id and access_token are written only for a logged-in user, so a guest's cookie
            // set lacks both.
            if (LoginUtils.isLogin(context)) {
                cookieManager.setCookie(appHostUrl, "user_id=" + LoginUtils.getUserId(context))
                cookieManager.setCookie(
                        appHostUrl,
                        "access_token=" + LoginUtils.getAccessToken(context, "")
                )
            }
            cookieManager.setCookie(
                    appHostUrl,
                    "login_type=app_mobile"
            )
            cookieManager.setCookie(
                    appHostUrl,
                    "client_token=$deviceId"
            )

            cookieManager.setCookie(
                    appHostUrl,
                    "network_type=4g"
            )
            cookieManager.setCookie(
                    appHostUrl,
                    "platform=android"
            )
            cookieManager.setCookie(
                    appHostUrl,
                    "method_version=1.0"
            )
            // system_version holds the numeric SDK level, for example 29 on Android 10, not the
            // release name.
            cookieManager.setCookie(
                    appHostUrl,
                    "system_version=" + Build.VERSION.SDK_INT
            )
            cookieManager.setCookie(
                    appHostUrl,
                    "client_version=$appVersion"
            )
            cookieManager.setCookie(
                    appHostUrl,
                    "abTestUser=" + SharePreferenceUtils.getUserMemberConfig()
            )
            // assistPlatform is nicobox when AppUtils.isNicoboxApp reports true for the
            // application context, otherwise NgmmApp.
            cookieManager.setCookie(
                    appHostUrl,
                    "assistPlatform=" + if (AppUtils.isNicoboxApp(BaseApplication.get().applicationContext)) "nicobox" else "NgmmApp"
            )
            // openRecFlag maps the personal recommendation switch to 1 when on and 0 when off.
            cookieManager.setCookie(
                    appHostUrl,
                    "openRecFlag=" + if (SharePreferenceUtils.getPersonRecommendSwitchStatus()) 1 else 0
            )
            // baby_info is added only when the baby info LiveData already holds a value,
            // serialized as JSON; a null value leaves the cookie unwritten.
            val babyInfoValue = BaseApplication.get().getUserLiveData().getBabyInfoLiveData().value
            if (null != babyInfoValue) {
                cookieManager.setCookie(
                        appHostUrl,
                        "baby_info=" + babyInfoValue.toJsonString()
                )
            }
            // Visitor mode is flagged only when guest mode is open and nobody is logged in, the
            // opposite case of the user_id branch above.
            if (GuestEngine.isOpenGuest() && !LoginUtils.isLogin()) {
                cookieManager.setCookie(
                        appHostUrl,
                        "x-visitor-mode=1"
                )
            }
            // Game cookies go to the web game host, not appHostUrl, so each of the five calls
            // rewrites the same two values there; they are skipped when the game token is empty.
            if (!TextUtils.isEmpty(LoginUtils.getGameToken())) {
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
