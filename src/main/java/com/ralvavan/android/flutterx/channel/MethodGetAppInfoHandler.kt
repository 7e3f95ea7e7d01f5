/*
 * Answers a Flutter method-channel call with a JSON snapshot of the current user, build, server
 * environment and device. onMethodCall starts a main-dispatcher coroutine through
 * LifecycleCoroutine.launchWhenActive. Inside it, getAppInfo gathers the fields on the IO
 * dispatcher, the resulting AppInfo is turned into a JSON object, and that object is returned
 * through result.success. The call's arguments are never read.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import android.os.Build

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.android.flutterx.bean.AppInfo

import app.config.ApiUrls
import app.flutter.FlutterMethodHandler
import app.guest.GuestNavigator

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import util.DisplayUtils

object MethodGetAppInfoHandler : FlutterMethodHandler {

    /**
     * Defaults to false and sets both isDebug and isShowDebugTool in every reply.
     */
    var debugEnabled = false

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        LifecycleCoroutine(context).launchWhenActive(Dispatchers.Main) {
            val appInfo = getAppInfo()
            val json = JsonUtils.toJSONObject(appInfo)
            // This runs back on the main dispatcher once withContext in getAppInfo has returned.
            result.success(json)
        }
    }

    /**
     * Preference and package reads run off the main thread, and they use the application context
     * rather than the caller's context.
     */
    private suspend fun getAppInfo() = withContext(Dispatchers.IO) {
        val context = BaseApplication.getInstance().applicationContext
        // visitorMode is sent as 1 or 0 rather than a boolean, and appName is one of two fixed
        // strings chosen by AppUtils.isNicobox.
        AppInfo.Builder().userId(UserPrefs.getUserId(context))
            .accessToken(UserPrefs.getAccessToken(context,null))
            .nickName(UserPrefs.getNickname(context))
            .avatar(UserPrefs.getUserAvatar(context))
            .serverEnv(ApiUrls.serverEnv)
            .systemVersion(Build.VERSION.SDK_INT.toString())
            .clientToken(AppUtils.getPackageNameWithSuffix(context))
            .clientVersion(AppUtils.getAppVersionName(context))
            .localhost(AppPreferences.FlutterPrefs.getFlutterFetchIp())
            .visitorMode(if (GuestNavigator.isEnabled()) 1 else 0)
            .platform("Android")
            .isDistRole(checkJoinDistribution())
            .isDebug(debugEnabled)
            .isShowDebugTool(debugEnabled)
            .isPad(DisplayUtils.isPad(context))
            .appName(if (AppUtils.isNicobox(context)) "nicobox" else "NgmmApp")
            .agreePrivacy(BaseApplication.getInstance().isPrivacyAgreed)
            .build()
    }

    private fun checkJoinDistribution(): Boolean {
        // If no IGlobalService is routed, the ?. chain yields null and the reply reports false.
        return ARouter.getInstance().navigation(IGlobalService::class.java)?.isJoinDistribution() ?: false
    }

}
