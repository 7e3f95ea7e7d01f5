/*
 * Binds one audio row of a RecyclerView: title, optional lyric, a seek bar with time labels, and a
 * throttled play button. Playback goes through PrivaRenHelper, which is handed the callback from
 * getPlaybackListener and gives back a MediaPlayer through onSelectPlayer. The holder keeps that
 * player only to read position and duration and to seek. onPlayFinished puts the row in its
 * playing look (spinning disc, notification) and starts a one-second timer that copies player
 * position into the seek bar. onPlayStarted reverses that look and stops the timer, and release()
 * drops the callback, timer, player reference and animator.
 */
package com.dorrotor.evaluation.v2.learn.guide

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.base.rx.RxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.evaluation.v2.learn.utils.PrivaRenHelper
import com.dorrotor.evaluation.v2.learn.utils.PlayerSelectCallback
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeAudioBinding
import com.ralvavan.niangaomama.R

import app.video.VideoPlayerManager
import util.TimeFormatter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CoursePrivaRenViewHolder(val binding: EvaluationCourseCombinationTypeAudioBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept from the last bind for switchPlayback and removeItem, which run after bind has
     * returned.
     */
    private var contentId: String? = null
    private var audioHelper: PrivaRenHelper? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while the user drags the thumb; the timer then leaves the seek bar alone so it does not
     * pull the thumb back.
     */
    private var seeking = false
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Set in onSubscribed; null or disposed means no timer is running, which is what startTimer
     * checks.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Built lazily and reused across binds, so the same object is passed to playItem and play;
     * release() clears it and the next call builds a new one.
     */
    private var playbackListener: PlayerSelectCallback? = null

    fun bind(item: CourseEssenceItem, audioHelper: PrivaRenHelper?) {
        contentId = item.contentId
        this.audioHelper = audioHelper
        binding.audioTitle.text = item.titleOrContent
        //设置拖动事件
        binding.audioSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Also fires when the timer sets progress, so the start label follows playback as
                // well as dragging; progress is in the player's milliseconds because max is set
                // from its duration.
                updateProgress(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                // Seeks only when the thumb is let go, to 0 if the bar is null.
                mediaPlayer?.seekTo(seekBar?.progress ?: 0)
            }

        })

        val lyric = item.lyric
        // A null or blank lyric hides the whole lyric section.
        val hasLyric = lyric != null && lyric.isNotBlank()
        binding.lyricLay.visibility = if (hasLyric) View.VISIBLE else View.GONE
        if (hasLyric) {
            binding.tvLyric.text = item.lyric
        }
        audioHelper?.playItem(item.contentId, getPlaybackListener())
        //添加播放按钮的事件
        RxHelper.throttleClick(Runnable {
            //资源不存在，无法进行播放操作
            if (item.contentId.isNullOrBlank()) {
                ToastUtils2.showDefaultToast("音频contentId数据为空")
                return@Runnable
            }
            //开始播放
            audioHelper?.play(itemView.context, item.contentId ?: "", getPlaybackListener())
        }, 1000L, binding.audioPlaybg)
    }

    fun cancelTimer() {
        // Disposes only a still-active subscription, then clears the field so startTimer can start
        // a new one.
        timerDisposable?.takeIf { !it.isDisposed }?.dispose()
        timerDisposable = null
    }


    fun getPlaybackListener(): PlayerSelectCallback {
        if (playbackListener == null) {
            playbackListener = object : PlayerSelectCallback {
                override fun onPlayStarted() {
                    // Shows audio_start, pauses the spin, stops position polling and sends the
                    // notification with isPlaying false.
                    updatePlayIcon(false)
                    cancelTimer()
                    showPlayState(false)
                }

                override fun onPlayFinished() {
                    updatePlayIcon(true)
                    // Shows base_audio_pause, starts or resumes the spin, pauses the shared video
                    // player, starts polling and sends the notification with isPlaying true.
                    VideoPlayerManager.getInstance().pause()
                    startTimer()
                    showPlayState(true)
                }

                override fun onSelectPlayer(player: MediaPlayer, isSwitch: Boolean) {
                    mediaPlayer = player
                    if (isSwitch) {
                        // Only on a switch does the helper get told which contentId now owns the
                        // player.
                        audioHelper?.switchPlayback(contentId)
                    }
                    binding.audioSeekbar.max = mediaDuration()
                    updateProgress()
                }

            }
        }
        return playbackListener!!
    }

    private fun showPlayState(isPlaying: Boolean) {
        PrivaRenHelper.showNotification(
            itemView.context, isPlaying, binding.audioTitle.text.toString()
        )
    }


    /**
     * 资源释放的时候，将当前选中的播放器进行资源释放操作
     * 1.如果播放器已经存在，且没有在播放，则需要进行资源释放
     */
    fun release() {
        try {
            cancelTimer()
            playbackListener = null
            //释放音频资源
            mediaPlayer?.takeIf { !it.isPlaying }?.let {
                audioHelper?.removeItem(contentId)
                mediaPlayer?.release()
            }
            mediaPlayer = null
            rotateAnimator?.end()
            rotateAnimator = null
        } catch (throwable: Throwable) {
            NLog.e(throwable)
        }
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            binding.ivAudioStatus.setBackgroundResource(R.drawable.base_audio_pause)
        } else {
            binding.ivAudioStatus.setBackgroundResource(R.drawable.audio_start)
        }
        if (isPlaying) {
            if (rotateAnimator != null) {
                rotateAnimator?.resume()
            } else {
                // Built once: audioBg turns 0 to 360 degrees every 30 s at constant speed,
                // repeating forever; later playing states resume this same animator from where it
                // paused.
                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    binding.audioBg, PropertyValuesHolder.ofKeyframe(
                        View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(1f, 360f)
                    )
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 30 * 1000
                }
                rotateAnimator?.start()
            }
        } else {
            rotateAnimator?.takeIf { it.isRunning }?.pause()
        }
    }

    private fun mediaDuration(): Int {
        return try {
            // Zero when there is no player or reading it throws, so the seek bar max falls to 0
            // instead of crashing.
            mediaPlayer?.duration ?: 0
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }

    private fun currentPosition(): Int {
        return try {
            mediaPlayer?.currentPosition ?: 0
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }

    /**
     * -1 means read the position from the player; e.g. updateProgress(65000) labels 65000 ms
     * without asking the player, while the end label is always read from the player.
     */
    fun updateProgress(currentPosition: Long = -1) {
        val currentDuration = if (currentPosition == -1L) currentPosition().toLong()
        else currentPosition
        binding.tvStartTime.text = TimeFormatter.formatTime(currentDuration)
        val endDuration = mediaDuration().toLong()
        binding.tvEndTime.text = TimeFormatter.formatTime(endDuration)
    }

    fun startTimer() {
        // Prevents a second interval; onSubscribed stores the disposable during subscribe, before
        // any tick.
        if (timerDisposable == null || timerDisposable?.isDisposed == true) {
            // The first tick comes after one second; ticks are moved to the main thread because
            // they touch views.
            Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxObserver<Long>(
                    itemView.context, this.toString() + "startTimer"
                ) {
                    override fun onSubscribed(d: Disposable) {
                        timerDisposable = d
                    }

                    override fun onValue(value: Long) {
                        if (!seeking) {
                            binding.audioSeekbar.progress = currentPosition()
                            binding.audioSeekbar.max = mediaDuration()
                        }
                    }

                    // Failures are swallowed with no change to the row.
                    override fun onFail(throwable: Throwable) {
                    }
                })
        }
    }
}
