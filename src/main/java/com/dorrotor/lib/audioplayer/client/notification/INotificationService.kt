/*
 * Service obtained through routing for the app's own notification play panel.
 * AudioNotificationReceiver looks it up by path and drives it.
 */
package com.dorrotor.lib.audioplayer.client.notification

import com.alibaba.android.arouter.facade.template.IProvider

interface INotificationService : IProvider {
    /**
     * 非系统提供的播放面板，通知栏UI相关
     */
    fun playOrPause(play: Boolean)

    /**
     * 非系统提供的播放面板，通知栏UI相关
     */
    fun notifyAudio(isPlaying: Boolean, title: String?, resId: Int?)

    /**
     * 非系统提供的播放面板，通知栏UI相关
     */
    fun clearNotify()
}
