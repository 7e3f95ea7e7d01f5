/*
 * Implements the audio player's notification service. Audio state updates become an NgmmNtfManager
 * notification, play and pause requests go to PrivaRenHelper, clearNotify cancels the
 * notification, and init does nothing.
 */
package com.dorrotor.evaluation.v2.learn.utils

import android.content.Context
import com.dorrotor.lib.audioplayer.client.notification.INotificationService
import com.dorrotor.lib.audioplayer.client.notification.NgmmNtfManager
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean

class NotificationServiceImpl : INotificationService {
    override fun notifyAudio(isPlaying: Boolean, title: String?, resId: Int?) {
        // resId!! throws when resId is null. The catch then prints the exception, so no
        // notification is posted and nothing reaches the caller.
        try {
            NgmmNtfManager.getInstance().notifyAudio(
                AudioNtfBean.Builder()
                    .withImageResId(resId!!)
                    .withHasNext(false)
                    .withPlaying(isPlaying)
                    .withHasNext(false)
                    .withTitle(title)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when PrivaRenHelper.helper is null; failures are printed, not rethrown.
     */
    override fun playOrPause(play: Boolean) {
        try {
            if (play) {
                // Toggles only when nothing is playing, so a play request during playback leaves
                // it running instead of toggling it off.
                PrivaRenHelper.getInstance()?.takeIf { !it.isCurrentPlaying() }?.togglePlayback()
            } else {
                PrivaRenHelper.getInstance()?.pauseCurrent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clearNotify() {
        // Unlike the other calls, this one has no try/catch, so any exception goes to the caller.
        NgmmNtfManager.getInstance().cancel()
    }

    override fun init(context: Context?) {}
}
