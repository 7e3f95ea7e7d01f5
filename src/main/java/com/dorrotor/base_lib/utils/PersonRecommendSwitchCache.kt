/*
 * Keeps the personalised recommendation switch and its interval in memory. fetchConfig has
 * PersonRecommendConfigUtil read them from the stored app config, caches both values, then passes
 * them to the optional callback; when no callback is given, the lambda answers false.
 */
package com.dorrotor.base_lib.utils

/**
 * 个性化推荐开关配置在内存中的缓存（开关、生效间隔、配置时间、是否已保存状态）。
 */
object PersonRecommendSwitchCache {

    var configTimeStamp: Long? = null

    var switchEnabled: Boolean? = null

    var switchInterval: Long? = null

    var statusSaved: Boolean? = null

    /**
     * 从本地保存的应用配置读取开关与间隔，写入缓存后回调。
     */
    fun fetchConfig(accessToken: String?, callback: ((Boolean?, Long?) -> Boolean?)?) {
        PersonRecommendConfigUtil.handlePersonRecommendConfig(UserPrefs.getAppConfig()) { enabled, interval ->
            switchEnabled = enabled
            switchInterval = interval
            callback?.invoke(enabled, interval) ?: false
        }
    }
}
