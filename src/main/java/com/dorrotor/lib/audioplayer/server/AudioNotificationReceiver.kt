/*
 * Turns audio-notification broadcasts into player or notification actions. The companion registers
 * one shared receiver for two actions and sends ACTION_NOTIFY_AUDIO with either a serialized
 * AudioNtfBean or a cancel extra. onReceive first passes any attached bean to NgmmNtfManager. If
 * an action_audio_extra string is present, it then dispatches on it. Under ACTION_NOTIFY_AUDIO it
 * drives AudioPlayerServer or opens a player screen. Under ACTION_NOTIFY_AUDIO_ASSENCE it drives
 * the routed INotificationService.
 */
package com.dorrotor.lib.audioplayer.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.ThreadUtils
import com.dorrotor.lib.audioplayer.client.notification.INotificationService
import com.dorrotor.lib.audioplayer.client.notification.NgmmNtfManager
import com.dorrotor.lib.audioplayer.client.notification.NotificationConstants
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class AudioNotificationReceiver : BroadcastReceiver() {
    /**
     * Looked up once in init and used only by the ASSENCE branch of onReceive.
     */
    private var notificationService: INotificationService
    /**
     * Each onReceive reassigns this from the intent, so a broadcast without a bean sets it to
     * null. The cancel branch then uses its default id.
     */
    private var audioNtfBean: AudioNtfBean? = null

    companion object {
        /**
         * Set by registerNotificationReceiver on every call and read by
         * unRegisterNotificationReceiver.
         */
        @JvmField
        var audioNotificationReceiver: AudioNotificationReceiver? = null

        fun registerNotificationReceiver(context: Context) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(NotificationConstants.ACTION_NOTIFY_AUDIO)
            intentFilter.addAction(NotificationConstants.ACTION_NOTIFY_AUDIO_ASSENCE)
            audioNotificationReceiver = AudioNotificationReceiver()
            // From API 33 the receiver is registered as not exported. Below it, the receiver
            // requires the app's own signature permission. Either way broadcasts from other apps
            // are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    audioNotificationReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(
                    audioNotificationReceiver,
                    intentFilter,
                    context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                    null
                )
            }
        }

        /**
         * Unregisters the stored instance. Errors, such as the instance not being registered, are
         * printed, not thrown.
         */
        fun unRegisterNotificationReceiver(context: Context) {
            if (null != audioNotificationReceiver) {
                try {
                    context.unregisterReceiver(audioNotificationReceiver)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        /**
         * Sends the bean under the key AudioNtfBean, which onReceive reads back and passes to
         * NgmmNtfManager.notifyAudio.
         */
        fun intentNotifyAudio(context: Context, audioNtfBean: AudioNtfBean?) {
            try {
                val intent = Intent(NotificationConstants.ACTION_NOTIFY_AUDIO)
                intent.putExtra("AudioNtfBean", audioNtfBean)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Carries no bean, so onReceive releases the list audio and cancels notification id
         * 1111111 after 300 ms.
         */
        fun intentCancelAudio(context: Context) {
            try {
                val intent = Intent(NotificationConstants.ACTION_NOTIFY_AUDIO)
                intent.putExtra("action_audio_extra", "com.dorrotor.lib.audioplayer.notification.canceled")
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The non-null cast throws if navigation returns null or an object that does not implement
     * INotificationService.
     */
    init {
        notificationService = ARouter.getInstance()
            .build("/notification/service")
            .navigation() as INotificationService
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        try {
            // A missing extra yields null. Any failure here is printed and does not stop the
            // action handling below.
            audioNtfBean = intent?.getSerializableExtra("AudioNtfBean") as AudioNtfBean?
            if (null != audioNtfBean) {
                NgmmNtfManager.getInstance().notifyAudio(audioNtfBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both actions carry their command in action_audio_extra. A null or empty value ends
        // handling after the bean step.
        val audioExtra = intent?.getStringExtra("action_audio_extra")
        if (!TextUtils.isEmpty(audioExtra)) {
            if (intent?.action == NotificationConstants.ACTION_NOTIFY_AUDIO) {
                when (audioExtra) {
                    "com.dorrotor.lib.audioplayer.notification.audio.start" -> {
                        AudioPlayerServer.getInstance().playNotificationResume()
                    }
                    "com.dorrotor.lib.audioplayer.notification.audio.pause" -> {
                        AudioPlayerServer.getInstance().playPause()
                    }
                    "com.dorrotor.lib.audioplayer.notification.canceled" -> {
                        // Releases playback first, then cancels on the main thread 300 ms later.
                        // The id comes from the bean held when the task runs, or 1111111 if none
                        // is held.
                        AudioPlayerServer.getInstance().releaseListAudio()
                        ThreadUtils.getMainHandler().postDelayed({
                            NgmmNtfManager.getInstance()
                                .cancel(audioNtfBean?.notificationId ?: 1111111)
                        }, 300L)
                    }
                    "com.dorrotor.lib.audioplayer.notification.audio.prev" -> {
                        AudioPlayerServer.getInstance().playPre()
                    }
                    "com.dorrotor.lib.audioplayer.notification.audio.next" -> {
                        AudioPlayerServer.getInstance().playNext()
                    }
                    "android.txfy.action.notificationapp" -> {
                        // Picks the screen by the current audio's type, checked in order: learn
                        // music, early baby care, parenting channel, then the general audio
                        // player.
                        val currentAudioInfo = AudioPlayerServer.getInstance().currentAudioInfo

                        if (currentAudioInfo != null) {
                            if (currentAudioInfo.isLearnMusic()) {
                                ARouterEx.Learn.skipToLearnMusicPlaying().navigation()
                            } else if (currentAudioInfo.isLearnEarlyBabyCare()) {
                                ARouterEx.Learn.skipToLearnCourseNewBorn(
                                    currentAudioInfo.courseId,
                                    currentAudioInfo.relationId,
                                    currentAudioInfo.sourceId
                                ).navigation()
                            } else if (currentAudioInfo.isParentingChannel()) {   //频道音频旧的播放器
                                ARouterEx.Content.skipToOldAudioPlaying().navigation(
                                    ActivityUtils.getTopActivity()
                                )
                            } else {   //普通音频
                                ARouterEx.Content.skipToAudioPlaying().navigation(
                                    ActivityUtils.getTopActivity()
                                )
                            }
                        } else {
                            // With no current audio, opens the main home screen instead.
                            ARouterEx.App.skipToMainHomeActivity().navigation()
                        }
                    }
                    else -> {
                    }
                }
            } else if (intent?.action == NotificationConstants.ACTION_NOTIFY_AUDIO_ASSENCE) {
                // Commands under this action go to INotificationService, not AudioPlayerServer.
                // The prev, next and open-app extras fall to the empty branch here.
                when (audioExtra) {
                    "com.dorrotor.lib.audioplayer.notification.audio.start" -> {
                        notificationService.playOrPause(true)
                    }
                    "com.dorrotor.lib.audioplayer.notification.audio.pause" -> {
                        notificationService.playOrPause(false)
                    }
                    "com.dorrotor.lib.audioplayer.notification.canceled" -> {
                        // Cancels the fixed id 1111112 after 300 ms and calls playOrPause(false)
                        // at once. Playback is not released in this branch.
                        ThreadUtils.getMainHandler()
                            .postDelayed({ NgmmNtfManager.getInstance().cancel(1111112) }, 300L)
                        notificationService.playOrPause(false)
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
