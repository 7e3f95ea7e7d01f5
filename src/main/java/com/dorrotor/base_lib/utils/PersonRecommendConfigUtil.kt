/*
 * Reads the personalized-recommendation setting from the app config and caches its switch status
 * and effect time gap in this object's fields. A switch value the user has stored locally takes
 * priority: the cached values are cleared and the server config is ignored. Otherwise the parsed
 * config updates the stored "switch on" timestamp and is reported through the optional callback.
 */
package com.dorrotor.base_lib.utils

import com.dorrotor.base_lib.bean.AppConfigBean

object PersonRecommendConfigUtil {

    var hasLocalValue : Boolean? = null

    var switchStatus: Boolean? = null

    var effectTimeGap : Long? = null


    var switchConfigTime : Long? = null

    /**
     * 处理个性化推荐配置
     * callback 参数:
     * isShowPersonRecommendDialog: Boolean?  开关状态
     *
     * notExceedTimeGap: Long?  弹窗生效的时间间隙
     */
    fun handlePersonRecommendConfig(
        config: AppConfigBean?,
        callback : ((isShowPersonRecommendDialog: Boolean?, notExceedTimeGap: Long?) -> Boolean)? = null
    ) {
        val hasLocalValue = SharePreferenceUtils.hasPersonRecommendSwitchLocalValue()

        // When a local value exists, the callback is not called.
        if (hasLocalValue) {
            switchStatus = null
            effectTimeGap = null
            return
        } else {
            // If the config is missing or blank, or parsing yields null, nothing is cached or
            // stored and the callback is not called.
            if (config?.personalRecommend != null && !config.personalRecommend.isBlank()) {
                val configBean = JSONUtils.parseObject(
                    config.personalRecommend,
                    AppConfigBean.PersonalRecommendConfigBean::class.java
                )
                configBean?.let {
                    if (configBean.isSwitchStatus) {
                        // The timestamp is written only the first time the switch is seen on,
                        // since a stored 0 means unset. Turning the switch off stores 0 again, so
                        // the next "on" records a fresh time.
                        val switchConfig = SharePreferenceUtils.getPersonRecommendSwitchConfigTimeStamp()
                        if (switchConfig == 0L) {
                            SharePreferenceUtils.savePersonRecommendSwitchConfigTimeStamp(System.currentTimeMillis())
                        }
                    } else {
                        SharePreferenceUtils.savePersonRecommendSwitchConfigTimeStamp(0L)
                    }

                    switchStatus = configBean.isSwitchStatus
                    effectTimeGap = configBean.effectTimeGap

                    // The Boolean returned by the callback is not used here.
                    callback?.invoke(switchStatus, effectTimeGap)

                }

            }
        }
    }



}
