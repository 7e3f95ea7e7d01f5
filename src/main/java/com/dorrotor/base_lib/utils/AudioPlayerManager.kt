/*
 * Owns three independent MediaPlayer slots in one singleton: one-shot sound effects, non-looping
 * music from a Uri, and looping background music from a raw resource. Each slot remembers its
 * current source (a resource id or a Uri). Asking for the same source again reuses the existing
 * player, while a different source first releases the old player and then creates a new one.
 * Background playback is gated by backgroundEnabled, which the two setBackgroundEnabled methods
 * toggle while resuming or pausing the loop. The release methods free a slot and reset its source,
 * so the next play call builds a fresh player.
 */
package com.dorrotor.base_lib.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

/**
 * 音频播放器管理
 */
object AudioPlayerManager {

    private var effectPlayer: MediaPlayer? = null
    /**
     * 0 means no effect is loaded; it is the default, and releaseEffect puts it back. Since 0 is
     * not a valid resource id, it never matches a real request.
     */
    private var effectResId: Int = 0

    private var musicPlayer: MediaPlayer? = null
    private var musicUri: Uri? = null
    /**
     * True between prepareAsync and the prepared callback for a non-resource Uri; while set,
     * repeat calls for the same Uri return without touching the player.
     */
    private var musicPreparing: Boolean = false

    private var loopPlayer: MediaPlayer? = null
    /**
     * Like effectResId, 0 means nothing is loaded. setBackgroundEnabled passes this value back
     * into playBackground, so with nothing loaded the same-id branch runs against a null player
     * and nothing plays.
     */
    private var loopResId: Int = 0

    //音效开启
    private var soundEnabled: Boolean = true
    //播放背景音乐
    private var backgroundEnabled: Boolean = true

    /***************************************** 获取数据 *******************************************/

    fun isSoundEnabled(): Boolean {
        return soundEnabled
    }

    fun isBackgroundEnabled(): Boolean {
        return backgroundEnabled
    }

    fun isMusicPlaying(): Boolean {
        return musicPlayer?.isPlaying == true
    }

    /***************************************** 开始播放 *******************************************/

    /**
     * 播放音效，不会循环播放
     */
    fun playEffect(context: Context, resId: Int) {
        runCatching {
            // Same effect again: the existing player is rewound and restarted instead of being
            // recreated, so rapid repeats cut the previous play short.
            if (effectResId == resId) {
                if (effectPlayer?.isPlaying == true) {
                    effectPlayer?.pause()
                }
                effectPlayer?.seekTo(0)
                effectPlayer?.start()
                return
            }

            //释放
            effectPlayer?.apply {
                if (isPlaying) {
                    pause()
                }

                release()
            }
            effectPlayer = null

            //初始化
            val mediaPlayer = MediaPlayer.create(context, resId) ?: return
            effectPlayer = mediaPlayer
            effectResId = resId
            mediaPlayer.start()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 播放音乐，可以切换地址，不可循环播放
     */
    fun playUri(context: Context, uri: Uri?, onComplete: (() -> Unit)?) {
        if (null == uri) {
            return
        }

        // Same Uri: pauseMusic followed by start resumes the existing player; while it is still
        // preparing, the call is ignored so the pending prepared callback starts it.
        if (musicUri == uri) {
            if (musicPreparing) {
                return
            }
            pauseMusic()
            musicPlayer?.start()
            return
        }

        //释放
        musicPlayer?.apply {
            pauseMusic()
            release()
        }
        musicPlayer = null
        musicUri = null
        musicPreparing = false

        val uriString = uri.toString()
        // Raw resource URIs, such as those from buildRawResourceUri, are opened synchronously with
        // create; any other Uri goes through setDataSource and prepareAsync.
        if (uriString.contains("android.resource://")) {
            val mediaPlayer = MediaPlayer.create(context, uri) ?: return

            mediaPlayer.setOnCompletionListener {
                onComplete?.invoke()
            }

            musicPlayer = mediaPlayer
            musicUri = uri

            mediaPlayer.start()
        } else {
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setOnCompletionListener {
                    onComplete?.invoke()
                }
                mediaPlayer.setOnPreparedListener {
                    musicPreparing = false
                    musicPlayer?.start()
                }
                mediaPlayer.setDataSource(context, uri)

                musicPlayer = mediaPlayer
                musicUri = uri
                musicPreparing = true

                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
            }
        }
    }

    /**
     * 背景音乐
     */
    fun playBackground(context: Context, resId: Int) {
        runCatching {
            if (!backgroundEnabled) {
                return
            }

            // Same resource: a running loop is left alone, and a paused one resumes from where it
            // stopped.
            if (loopResId == resId) {
                if (loopPlayer?.isPlaying == true) {
                    return
                }
                loopPlayer?.start()
                return
            }

            //释放
            loopPlayer?.apply {
                pauseLoopPlayer()
                release()
            }
            loopPlayer = null

            //初始化
            val mediaPlayer = MediaPlayer.create(context, resId) ?: return
            mediaPlayer.isLooping = true
            loopPlayer = mediaPlayer
            loopResId = resId
            mediaPlayer.start()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 设置背景音乐相关参数
     */
    fun setBackgroundEnabledWithResource(context: Context, resId: Int, enabled: Boolean) {
        // The flag is stored before playing because playBackground returns early while it is
        // false.
        backgroundEnabled = enabled
        if (enabled) {
            playBackground(context, resId)
        } else {
            pauseLoopPlayer()
        }
    }

    /**
     * 设置背景音乐相关参数
     */
    fun setBackgroundEnabled(context: Context, enabled: Boolean) {
        backgroundEnabled = enabled
        if (enabled) {
            playBackground(context, loopResId)
        } else {
            pauseLoopPlayer()
        }
    }

    /***************************************** 暂停播放 *******************************************/

    fun pauseMusic() {
        if (isMusicPlaying()) {
            musicPlayer?.pause()
        }
    }

    fun pauseLoopPlayer() {
        if (true == loopPlayer?.isPlaying) {
            loopPlayer?.pause()
        }
    }

    /***************************************** 资源释放 *******************************************/

    fun releaseEffect() {
        effectPlayer?.apply {
            release()
        }
        effectPlayer = null
        effectResId = 0
    }

    fun releaseMusic() {
        musicPlayer?.apply {
            pauseMusic()
            release()
        }
        musicPlayer = null
        musicUri = null
        musicPreparing = false
    }

    fun releaseBackground() {
        loopPlayer?.apply {
            pauseLoopPlayer()
            release()
        }
        loopPlayer = null
        loopResId = 0
        // Releasing also re-enables background music, so a later playBackground plays unless it is
        // disabled again.
        backgroundEnabled = true
    }

    /***************************************** 辅助方法 *******************************************/

    /**
     * 构建raw资源的Uri
     */
    fun buildRawResourceUri(context: Context, rawResInt: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + File.separator + rawResInt)
    }


    /***************************************** 设置数据 *******************************************/

    /**
     * 设置音效开启
     */
    fun setSoundEnabled(enabled: Boolean) {
        this.soundEnabled = enabled
    }

}
