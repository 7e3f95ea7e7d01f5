/*
 * Keeps one looping MediaPlayer per content id in a map and tracks which id is current, so callers
 * can switch among several audio items. play() either reuses a stored player or fetches a play
 * URL, and a successful fetch creates and stores a player before async preparation completes. The
 * pause, toggle and switch methods act on the current id and report changes through each item's
 * PlayerSelectCallback. The companion holds a registered helper instance plus the notification
 * service connection, its remote AudioServiceHolder and a PlayerCallback; showNotification binds
 * the service on first use, and unbind or a disconnect clears them.
 */
package com.dorrotor.evaluation.v2.learn.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import app.audio.ipc.AudioServiceHolder
import app.privaren.PlayerCallback
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.PlayAuthBean
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.lib.audioplayer.client.notification.bean.AudioNtfBean
import com.dorrotor.lib.audioplayer.server.AudioNotificationService
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.model.KnowledgeContentModel
import io.reactivex.disposables.Disposable

class PrivaRenHelper {

    /**
     * Keyed by content id. It becomes null only in releaseAll(), after which every ?. access does
     * nothing and lookups return null.
     */
    private var playerMap: MutableMap<String, PrivaRenItem>? = mutableMapOf()
    /**
     * Set by play() before any URL fetch finishes, so it can name an id that has no player yet.
     */
    private var currentId: String? = null

    /**
     * Attaches a new listener to an already stored player and replays its state: onSelectPlayer
     * with false, then onPlayFinished if it is playing or onPlayStarted if not. Null, blank or
     * unknown ids return without touching currentId.
     */
    fun playItem(id: String?, listener: PlayerSelectCallback?) {
        kotlin.runCatching {
            id?.takeIf { it.isNotBlank() }?.let { realId ->
                if (playerMap?.containsKey(realId) != true) {
                    // Non-local return from the inline lambdas, leaving currentId unchanged.
                    return
                }
                currentId = id
                val item = playerMap!![realId]
                item?.apply {
                    this.listener = listener
                    this.listener?.onSelectPlayer(mp, false)
                    if (mp.isPlaying) {
                        this.listener?.onPlayFinished()
                    } else {
                        this.listener?.onPlayStarted()
                    }
                }
            }
        }.onFailure { the ->
            the.printStackTrace()
        }
    }

    /**
     * A non-blank playUrl leads to preparePlayer; a blank one is dropped silently, and a failure
     * shows a toast and logs the message.
     */
    private fun fetchPlayUrl(
        context: Context,
        contentId: String,
        listener: PlayerSelectCallback?
    ) {
        KnowledgeContentModel.newInstance().getPlayAuth(contentId)
            .subscribe(object : HttpRxObserver<PlayAuthBean>(context, "getPlayUrl$this") {

                override fun onFail(t: Throwable) {
                    ToastUtils2.showDefaultToast("音频播放地址获取失败，请稍候再试~")
                    NLog.info("PrivaRen", t.message)
                }

                override fun onValue(t: PlayAuthBean) {
                    if (t.playUrl.isNullOrBlank()) return
                    preparePlayer(contentId, t.playUrl, listener)
                }

                override fun onSubscribed(d: Disposable) {
                }
            })
    }

    /**
     * For a stored item, the given listener only replaces a null one and receives onSelectPlayer
     * with true. Two calls for the same id before the response arrives start two fetches, and
     * preparePlayer's early return keeps only the first player.
     */
    fun play(context: Context, contentId: String, listener: PlayerSelectCallback?) {
        currentId = contentId
        // With a null map this is null rather than false, so the else branch runs, finds no player
        // and does nothing.
        if (playerMap?.containsKey(contentId) == false) {
            fetchPlayUrl(context, contentId, listener)
        } else {
            val player: PrivaRenItem? = playerMap?.get(contentId)
            if (player != null) {
                player.apply {
                    if (this.listener == null) {
                        this.listener = listener
                    }
                    this.listener?.onSelectPlayer(mp, true)
                }
            }
        }
    }

    /**
     * The listener hears of the player only in the prepared callback. The entry is stored before
     * prepareAsync so a later response for the same id hits the early return.
     */
    private fun preparePlayer(
        contentId: String,
        playUrl: String?,
        listener: PlayerSelectCallback?
    ) {
        if (playerMap?.containsKey(contentId) == true) return
        val player = MediaPlayer()
        player.setOnPreparedListener {
            listener?.onSelectPlayer(player, true)
        }
        player.isLooping = true
        // Uses the application context rather than the caller's. If this throws, the method exits
        // before the put, so nothing is stored for the id.
        player.setDataSource(
            BaseApplication.getInstance().applicationContext,
            Uri.parse(playUrl)
        )
        playerMap?.put(contentId, PrivaRenItem(listener = listener, mp = player))
        player.prepareAsync()
    }

    /**
     * Pauses the current item only if it is playing, then calls onPlayStarted. A blank, unknown or
     * already paused current id changes nothing.
     */
    fun pauseCurrent() {
        kotlin.runCatching {
            currentId?.takeIf {
                it.isNotBlank()
            }?.let { key ->
                if (playerMap?.containsKey(key) != true) {
                    return
                }
                val item = playerMap!![key]
                if (item?.mp?.isPlaying == true) {
                    item.mp.pause()
                    item.listener?.onPlayStarted()
                }
            }
        }.onFailure { the ->
            the.printStackTrace()
        }
    }

    /**
     * True only when the current id has a stored player reporting isPlaying. An exception is
     * printed and the result falls back to false.
     */
    fun isCurrentPlaying(): Boolean {
        kotlin.runCatching {
            currentId?.takeIf { it.isNotBlank() }?.let { key ->
                if (playerMap?.containsKey(key) == true && playerMap?.get(key)?.mp?.isPlaying == true) {
                    return true
                }
            }
        }.onFailure { the ->
            the.printStackTrace()
        }
        return false
    }

    // Toggles the current item and pauses every other playing item.
    fun togglePlayback() {
        kotlin.runCatching {
            // With a null map this yields null, not true, so there is no early return.
            // playerMap?.entries is then null, and the loop is skipped.
            if (playerMap?.isNullOrEmpty() == true) return
            currentId?.takeIf { it.isNotBlank() }?.let { key ->
                playerMap?.entries?.forEach { entry ->
                    if (key == entry.key) {
                        if (entry.value.mp.isPlaying) {
                            entry.value.mp.pause()
                            entry.value.listener?.onPlayStarted()
                        } else {
                            entry.value.mp.start()
                            entry.value.listener?.onPlayFinished()
                        }
                    } else {
                        if (entry.value.mp.isPlaying) {
                            entry.value.mp.pause()
                            entry.value.listener?.onPlayStarted()
                        }
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    // Makes the given item current, toggles it and pauses every other playing item.
    fun switchPlayback(id: String?) {
        kotlin.runCatching {
            // Assigned before the empty-map check, so currentId changes even when no player exists
            // or the id is blank.
            currentId = id
            if (playerMap?.isNullOrEmpty() == true) return
            id?.takeIf { it.isNotBlank() }?.let { key ->
                playerMap?.entries?.forEach { entry ->
                    if (key == entry.key) {
                        if (entry.value.mp.isPlaying) {
                            entry.value.mp.pause()
                            entry.value.listener?.onPlayStarted()
                        } else {
                            entry.value.mp.start()
                            entry.value.listener?.onPlayFinished()
                        }
                    } else {
                        if (entry.value.mp.isPlaying) {
                            entry.value.mp.pause()
                            entry.value.listener?.onPlayStarted()
                        }
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Releases the removed player and detaches its listener without sending a callback. If the id
     * was current, currentId still names it, so later calls find no entry.
     */
    fun removeItem(contentId: String?) {
        contentId?.takeIf { it.isNotBlank() }?.let { key ->
            if (playerMap?.containsKey(key) == true) {
                playerMap?.remove(key)?.let {
                    it.mp.release()
                    it.listener = null
                }
            }
        }
    }

    /**
     * Stops any playing player, releases every player and clears the map, then nulls it, leaving
     * the helper without storage; currentId is kept. An exception mid-loop skips the remaining
     * entries and the null assignment.
     */
    fun releaseAll() {
        kotlin.runCatching {
            if (playerMap?.isNullOrEmpty() != true) {
                playerMap?.entries?.forEach {
                    if (it.value.mp.isPlaying) {
                        it.value.mp.stop()
                    }
                    it.value.mp.release()
                    it.value.listener = null
                }
                playerMap?.clear()
            }
            playerMap = null
        }.onFailure {
            it.printStackTrace()
        }
    }

    companion object {

        /**
         * Only setInstance writes this, so getInstance returns null until a caller registers a
         * helper.
         */
        private var instance: PrivaRenHelper? = null

        fun getInstance(): PrivaRenHelper? {
            return instance
        }

        // *********************************** 播放通知栏 ******************************************
        private var audioService: AudioServiceHolder? = null
        private var notificationCallback: PlayerCallback? = null
        private var serviceConnection: ServiceConnection? = null

        fun getCallback(): PlayerCallback? = notificationCallback

        fun getAudioService(): AudioServiceHolder? = audioService

        /**
         * Creates the connection lazily and reuses it until unbind() clears it.
         */
        fun obtainServiceConnection(): ServiceConnection? {
            if (serviceConnection == null) {
                serviceConnection = AudioServiceConnection()
            }
            return serviceConnection
        }

        fun setCallback(callback: PlayerCallback?) {
            notificationCallback = callback
        }

        fun setInstance(audioHelper: PrivaRenHelper?) {
            instance = audioHelper
        }

        fun setAudioService(service: AudioServiceHolder?) {
            audioService = service
        }

        /**
         * Without a connected service, binds AudioNotificationService and passes the initial state
         * as an AudioNtfBean extra. Once connected, it updates the track through the remote
         * interface. A call made before onServiceConnected binds again with the same connection.
         */
        fun showNotification(
            context: Context,
            isPlaying: Boolean,
            title: String?
        ) {
            try {
                if (getAudioService() == null) {
                    val intent = Intent("action_notify_child_education_audio")
                    val bean =
                        AudioNtfBean.Builder().withHasNext(false).withHasPrev(false)
                            .withPlaying(isPlaying).withTitle(title)
                            .withImageResId(R.drawable.audio_control_card_bg1)
                            .build()
                    intent.putExtra("AudioNtfBean", bean)
                    intent.setClass(context, AudioNotificationService::class.java)
                    context.bindService(
                        intent,
                        obtainServiceConnection()!!,
                        Context.BIND_AUTO_CREATE
                    )
                } else {
                    getAudioService()?.updateTrack(
                        isPlaying,
                        title,
                        R.drawable.audio_control_card_bg1
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        private class AudioServiceConnection : ServiceConnection {
            override fun onServiceConnected(
                componentName: ComponentName?,
                iBinder: IBinder?
            ) {
                // The proxy and PlayerCallback are created only while no callback exists. The
                // callback is then registered with the remote service, and later connections are
                // ignored.
                if (getCallback() == null) {
                    setAudioService(AudioServiceHolder.Stub.asInterface(iBinder))
                    getAudioService()?.let {
                        setCallback(PlayerCallback())
                        it.setAudioService(getCallback())
                    }
                }
            }

            /**
             * Drops the proxy and callback so the next showNotification binds again.
             */
            override fun onServiceDisconnected(p: ComponentName?) {
                releaseService()
            }
        }

        /**
         * If unbindService throws, the connection and service state stay set. On success, the next
         * showNotification creates a new connection.
         */
        fun unbind(context: Context) {
            kotlin.runCatching {
                val connection = serviceConnection
                if (connection != null) {
                    context.unbindService(connection)
                    serviceConnection = null
                    releaseService()
                }
            }.onFailure {
                it.printStackTrace()
            }
        }

        private fun releaseService() {
            // The remote calls share one runCatching. The callback and service are cleared even if
            // unbind() throws.
            kotlin.runCatching {
                getAudioService()?.unbind()
                getAudioService()?.reset()
            }.onFailure {
                it.printStackTrace()
            }
            setCallback(null)
            setAudioService(null)
        }

    }
}
