/*
 * A process-wide holder for three separate MediaPlayer slots: a button-click sound keyed by raw
 * resource id, a pause-screen audio keyed by Uri that reports completion through a callback, and a
 * looping background track gated by an on/off switch. Each slot remembers the source it last
 * loaded. A repeat request reuses that player, while a new source pauses, releases and replaces
 * it. Callers must call the matching release method when done, which also clears the remembered
 * source.
 */
package com.dorrotor.base_lib.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

object AlneFenMusicUtils {
    const val BG_MUSIC_RES_ID = "bg_music_res_id"

    private var mPlayer: MediaPlayer? = null
    private var preRawResId: Int = 0
    var canToggleMusicStateSwitch: Boolean = true

    /**
     * 播放音频
     *
     * @param context
     * @param rawResInt 资源id
     */
    fun playMusicOnButtonClick(context: Context, rawResInt: Int) {
        try {
            // Same id: pause, then start below. On a MediaPlayer, start after pause resumes from
            // the paused position, so repeated clicks continue the sound rather than restart it.
            if (preRawResId == rawResInt) {
                mPlayer?.apply {
                    if (isPlaying) {
                        pause()
                    }
                }
            } else {
                mPlayer?.apply {
                    if (isPlaying) {
                        pause()
                    }
                    release()
                }
                mPlayer = null

                // create returns null on failure; mPlayer then stays null and preRawResId keeps
                // its old value, so the start call below does nothing.
                MediaPlayer.create(context, rawResInt)?.apply {
                    mPlayer = this
                    preRawResId = rawResInt
                }
            }

            //开始播放按钮点击的音频
            mPlayer?.start()
        } catch (throwable: Throwable) {
            // Any Throwable, including IllegalStateException from the player, is only printed.
            throwable.printStackTrace()
        }

    }

    fun releaseButtonClickMusicResource() {
        mPlayer?.release()
        mPlayer = null

        // Resetting matters here: without it, a repeat of the last id would find no player and
        // play nothing.
        preRawResId = 0
    }

    // ================================= 第 3 关视频暂停后播放的音频 START =================================

    private const val ANDROID_RESOURCE = "android.resource://"

    private var mLevel3Player: MediaPlayer? = null
    private var preLevel3AudioUri: Uri? = null

    fun playMusicOnLevel3VideoPause(
        context: Context,
        uri: Uri?,
        onComplete: (() -> Unit)?
    ) {
        if (uri == null) {
            return
        }

        // Same Uri resumes the existing player; the onComplete passed in this call is not
        // installed, so the listener from the first load stays.
        if (preLevel3AudioUri == uri) {
            pauseLevel3Audio()
            mLevel3Player?.start()
        } else {
            //暂停并销毁旧资源
            mLevel3Player?.apply {
                if (isLevel3AudioPlaying()) {
                    pause()
                }
                release()
            }
            mLevel3Player = null

            val str = uri.toString()
            if (str.contains(ANDROID_RESOURCE)) {
                MediaPlayer.create(context, uri)?.apply {
                    setOnCompletionListener {
                        onComplete?.invoke()
                    }

                    mLevel3Player = this
                    preLevel3AudioUri = uri

                    start()
                }
            } else {
                try {
                    MediaPlayer().apply {
                        setOnCompletionListener {
                            onComplete?.invoke()
                        }
                        setOnPreparedListener {
                            mLevel3Player?.start()
                        }
                        setDataSource(context, uri)
                        // Field and Uri are stored before prepareAsync, so a repeat call during
                        // preparation takes the same-Uri branch.
                        mLevel3Player = this
                        preLevel3AudioUri = uri

                        prepareAsync()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    fun pauseLevel3Audio() {
        if (isLevel3AudioPlaying()) {
            mLevel3Player?.pause()
        }
    }

    fun isLevel3AudioPlaying(): Boolean {
        return mLevel3Player?.isPlaying ?: false
    }

    fun resourceIdToUri(context: Context, rawResInt: Int): Uri {
        return Uri.parse(ANDROID_RESOURCE + context.packageName + File.separator + rawResInt)
    }

    fun releaseLevel3PauseRetryMusicResource() {
        pauseLevel3Audio()

        mLevel3Player?.release()
        mLevel3Player = null
        // Cleared so the same Uri played again builds a fresh player.
        preLevel3AudioUri = null
    }

    // ================================= 第 3 关视频暂停后播放的音频 END =================================

    // ================================= 全部课程背景音频 START =================================
    private var mAlneFenBgPlayer: MediaPlayer? = null

    private var preAlneFenBgRawResId = 0

    /**
     * The user's on/off choice. playAlneFenBgMusic returns early while it is false, and
     * isAlneFenBgMusicPlaying reports this flag, not the player's real state.
     */
    private var bgMusicSwitch = true

    fun toggleBgMusicSwitch(context: Context, rawResInt: Int, musicOn: Boolean) {
        bgMusicSwitch = musicOn
        if (musicOn) {
            playAlneFenBgMusic(context, rawResInt)
        } else {
            pauseAlneFenBgMusic()
        }
    }

    fun toggleBgMusicSwitch(context: Context, musicOn: Boolean) {
        bgMusicSwitch = musicOn
        if (musicOn) {
            // Replays the last loaded track id, which the release method resets to 0.
            playAlneFenBgMusic(context, preAlneFenBgRawResId)
        } else {
            pauseAlneFenBgMusic()
        }
    }

    fun isAlneFenBgMusicPlaying(): Boolean {
        return bgMusicSwitch
    }

    fun playAlneFenBgMusic(context: Context, rawResInt: Int) {
        try {
            if (!bgMusicSwitch) {
                return
            }

            // Same id and already playing: nothing to do. Same id but paused falls through to
            // start, which resumes.
            if (preAlneFenBgRawResId == rawResInt) {
                if (mAlneFenBgPlayer?.isPlaying == true) {
                    return
                }
            } else {
                mAlneFenBgPlayer?.apply {
                    // pauseAlneFenBgMusic reads the field, which still points to this old player,
                    // so it is paused before release.
                    pauseAlneFenBgMusic()
                    release()
                }
                mAlneFenBgPlayer = null

                MediaPlayer.create(context, rawResInt)?.apply {
                    // Loops until paused or released.
                    isLooping = true
                    mAlneFenBgPlayer = this
                    preAlneFenBgRawResId = rawResInt
                }
            }

            //开始播放背景音频
            mAlneFenBgPlayer?.start()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    fun pauseAlneFenBgMusic() {
        if (mAlneFenBgPlayer?.isPlaying == true) {
            mAlneFenBgPlayer?.pause()
        }
    }

    fun releaseAlneFenBgMusicResource() {
        pauseAlneFenBgMusic()

        mAlneFenBgPlayer?.release()
        mAlneFenBgPlayer = null

        preAlneFenBgRawResId = 0

        // Back to on, so an earlier off toggle does not block the next play call.
        bgMusicSwitch = true
    }
// ================================= 全部课程背景音频 END =================================
}
