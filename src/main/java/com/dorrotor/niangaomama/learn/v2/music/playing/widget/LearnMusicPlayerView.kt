/*
 * Builds a music player panel from a seek bar, elapsed and total time labels, a play/pause control
 * and mode, previous, next and list buttons, all driven by the shared AudioPlayerClient singleton.
 * The host passes the current track to setMusicBean and forwards player events to onAudioChanged.
 * Both refresh the panel by reading duration, position and status codes from the player. While the
 * user drags the seek bar, the tracking flag stops updateProgress from moving the thumb; on
 * release the new position is sent with seekTo. Clicks are dispatched by view id in onClick, and
 * play/pause toggling may also notify the optional playerResumeOrPause listener.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.niangaomama.learn.databinding.LearnWidgetMusicPlayerBinding
import com.ralvavan.niangaomama.R
import app.exposure2.Tracker

class LearnMusicPlayerView : FrameLayout, View.OnClickListener {
    /**
     * Only used for the title and content id of the tracking event in onPlayButtonClick; until
     * setMusicBean is called, both values reach the builder as null.
     */
    private var musicBean: LearnMusicBean? = null
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch, so a player event arriving
     * mid-drag does not pull the thumb away from the finger.
     */
    private var tracking = false

    /**
     * Everything shown here (duration, position, status, mode) is read back from this player, so
     * the view keeps no copy of the playback position.
     */
    private var audioPlayer: AudioPlayerClient = AudioPlayerClient.getInstance()
    private lateinit var binding: LearnWidgetMusicPlayerBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Every constructor calls this, so the lateinit binding is set before any other method
        // touches it; attachToParent true adds the inflated layout as this FrameLayout's child.
        binding = LearnWidgetMusicPlayerBinding.inflate(LayoutInflater.from(context), this, true)

        binding.operateProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            /**
             * 当拖动条的滑块位置发生改变时触发该方法,在这个例子中因为下面对滑动条的位置进行了改变所以会执行这个方法
             */
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            /**
             * 当按住拖动条时执行此方法
             */
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            /**
             * 当放开拖动条时执行此方法
             */
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Cleared before updateProgress below, so that call is allowed to write the
                // player's position back into the bar.
                tracking = false
                val progress = seekBar.progress
                //让seekbar跟着滑动
                binding.operateProgress.progress = progress
                // The bar's max comes from the player's duration in updateProgress, so the
                // progress passed here is in the same units as the player's duration and position.
                audioPlayer.seekTo(progress)
                updateProgress()
                updatePlayButton()
            }
        })
        // All five controls share this view's onClick, which tells them apart by view id.
        binding.playingMode.setOnClickListener(this)
        binding.playingBefore.setOnClickListener(this)
        binding.playStateBinding.root.setOnClickListener(this)
        binding.playingNext.setOnClickListener(this)
        binding.playingList.setOnClickListener(this)
    }

    /**
     * Refreshes progress, play state and mode icon at once, so the panel matches playback without
     * waiting for the next event.
     */
    fun setMusicBean(musicBean: LearnMusicBean) {
        this.musicBean = musicBean
        updateProgress()
        updatePlayButton()
        updatePlayModeIcon()
    }

    /**
     * Button alpha is refreshed on every event, including action codes not matched below, which
     * otherwise change nothing. For example, action 12 only switches the control to state 2 and
     * leaves progress alone.
     */
    fun onAudioChanged(event: AudioChangeEvent) {
        updateButtonAlpha()
        when (event.action) {
            14 -> {
                updateProgress()
                updatePlayButton()
            }
            10 -> {
                //显示播放按钮
                updateProgress()
                updatePlayButton()
                // Set after updatePlayButton, so for this action it overrides whatever state that
                // call chose.
                binding.playStateBinding.root.state = 1
            }
            12 -> binding.playStateBinding.root.state = 2
            3 -> if (!audioPlayer.isBuffering) {
                binding.playStateBinding.root.state = 1
                // Shows the bar's max, which is the formatted duration, as the elapsed time.
                binding.time.text =
                    DateTimeUtils.formatSecondsClock(binding.operateProgress.max)
            }
        }
    }

    /**
     * Branches on the control's displayed state, not the player's. State 3 matches no branch, so a
     * click while loading does nothing.
     */
    fun onPlayButtonClick() {
        when (binding.playStateBinding.root.state) {
            1 -> {
                if (audioPlayer.currentIndex == 10) {
                    audioPlayer.playNext()
                    // The listener's onResume is called only on this playNext branch, not when the
                    // current audio is played.
                    playerResumeOrPause?.onResume()


                } else {
                    audioPlayer.play(audioPlayer.currentAudio)
                }
                // Set at once, without waiting for a player event; a later onAudioChanged may
                // change it again through updatePlayButton.
                binding.playStateBinding.root.state = 2

                val commonAudioControlsBean = CommonAudioControlsBean.Builder()
                    .classifyName("早教学习")
                    .entryPageName("早教学习音乐馆音频详情页")
                    .lessonTitle(musicBean?.title)
                    .lessonId(musicBean?.contentId)
                    .build()

                Tracker.CourseTracker.trackAudioControlsEvent(commonAudioControlsBean)
            }
            2 -> {
                audioPlayer.pause()
                binding.playStateBinding.root.state = 1
                // The listener is told after the player is paused and the control shows state 1.
                playerResumeOrPause?.onPause()

            }
        }

    }

    /**
     * The previous button is fully opaque only while the player reports paused, and the next
     * button only while it reports buffering; otherwise each is drawn at half opacity.
     */
    fun updateButtonAlpha() {
        if (audioPlayer.isPaused) {
            binding.playingBefore.alpha = 1f
        } else {
            binding.playingBefore.alpha = 0.5f
        }
        if (audioPlayer.isBuffering) {
            binding.playingNext.alpha = 1f
        } else {
            binding.playingNext.alpha = 0.5f
        }
    }

    /**
     * Any playState other than 0 to 3 leaves the current icon unchanged. onClick's mode branch
     * uses the same state-to-icon pairs, so both places must change together.
     */
    fun updatePlayModeIcon() {
        when (audioPlayer.playState) {
            0 -> binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_recycler)
            2 -> binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_single)
            3 -> binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_random) // 随机播放
            1 -> binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_normal)
            else -> {}
        }

    }

    /**
     * 更新播放按钮
     */
    private fun updatePlayButton() {
        // A currentIndex outside 3, 5, 9, 10 and 12 leaves the control's state as it was; only 3
        // also rewinds the bar to zero.
        when (audioPlayer.currentIndex) {
            9 -> binding.playStateBinding.root.state = 3
            5, 10 -> binding.playStateBinding.root.state = 1
            12 -> binding.playStateBinding.root.state = 2
            3 -> {
                binding.operateProgress.progress = 0
                binding.playStateBinding.root.state = 1
            }
        }
    }


    /**
     * 更新播放进度
     */
    private fun updateProgress() {
        // Duration and position are cut to Int with toInt() for the labels, the bar's max and its
        // progress.
        val duration = audioPlayer.duration
        val position = audioPlayer.position
        binding.duration.setText(DateTimeUtils.formatSecondsClock(duration.toInt()))

        binding.time.setText(DateTimeUtils.formatSecondsClock(position.toInt()))
        // Max is set before progress because SeekBar clamps progress to the current max, so a new,
        // longer duration must be in place first.
        binding.operateProgress.max = duration.toInt()
        if (!tracking) {
            binding.operateProgress.progress = position.toInt()
        }
    }


    override fun onClick(v: View?) {
        // A null view and any id not listed below are ignored.
        if (v != null) {
            when (v.id) {
                R.id.learn_activity_music_playing_before ->                     //上一首
                    audioPlayer.stopPlayback()
                R.id.learn_activity_music_playing_next ->                     //下一首
                    if (audioPlayer.isBuffering) {
                        audioPlayer.release()
                    }
                R.id.learn_activity_music_playing_list ->                     //播放界面列表
                    LearnRouter.buildMusicList().navigation()
                R.id.learn_music_playing_audio_play_state ->                     //播放/暂停
                    onPlayButtonClick()
                R.id.learn_activity_music_playing_mode ->                     //播放模式
                    when (audioPlayer.playState) {
                        0 -> {
                            ToastUtils2.showDefaultToast("单首循环")
                            // 设置为单曲循环
                            audioPlayer.setPlayMode(2)
                            binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_single)
                        }
                        2 -> {
                            ToastUtils2.showDefaultToast("随机播放")
                            // 设置为随机播放
                            audioPlayer.setPlayMode(3)
                            binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_random)
                        }
                        3 -> {
                            ToastUtils2.showDefaultToast("顺序播放")
                            // 设置为顺序播放
                            audioPlayer.setPlayMode(1)
                            binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_normal)
                        }
                        1 -> {
                            ToastUtils2.showDefaultToast("列表循环")
                            // 设置为列表循环
                            audioPlayer.setPlayMode(0)
                            binding.playingMode.setImageResource(R.drawable.learn_music_playing_mode_recycler)
                        }
                    }
            }
        }
    }


    /**
     * Optional host callback; while it is null, play and pause happen without any notification.
     */
    var playerResumeOrPause: OnResumeOrPauseListener? = null

    interface OnResumeOrPauseListener {
        fun onResume()

        fun onPause()

    }

    // 始终按编辑模式处理
    override fun isInEditMode(): Boolean {
        return true
    }
}
