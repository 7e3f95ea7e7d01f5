/*
 * A FrameLayout-based audio control that finds its child views once inflated and wires play, pause
 * and seek-bar drags to the shared AudioPlayerClient singleton. The player's state comes back
 * through onAudioChange, which the host must forward and which only reacts when the player's
 * current audio equals the one set by bindCourse. bindCourse has to run before startAudio, because
 * startAudio hands the stored playlist and audio to the player. isPlaying drives which icons show
 * and whether the playing icon spins. isSeekBarTouch stops player progress from overwriting the
 * seek bar while the user drags it.
 */
package com.dorrotor.niangaomama.learn.v2.month05.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.ralvavan.niangaomama.R

import app.coursemap.AudioConverter
import app.exposure2.Tracker
import audio.player.AudioPlayerClient

class HorizontalExpandAudioView : FrameLayout {

    private lateinit var mAudioInfoLayout: LinearLayout
    private lateinit var mAudioProgress: SeekBar
    private lateinit var mTvAudioDuration: TextView
    private lateinit var mFlPlayActionLayout: FrameLayout
    private lateinit var mIvPlay: ImageView
    private lateinit var mIvPause: ImageView
    private lateinit var mIvPlaying: ImageView

    private var mAudioList: AudioListBean? = null
    private var mAudioBean: AudioBean? = null


    /**
     * 是否正在播放
     */
    private var isPlaying: Boolean = false

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, updateProgress
     * returns early so player updates don't move the thumb under the user's finger.
     */
    private var isSeekBarTouch = false

    /**
     * Built lazily on the first playing state and reused afterwards; cancel() stops the spin at
     * its current angle rather than snapping back.
     */
    private var rotateAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The child views are looked up here, so the inflated layout must contain these ids, and the
     * lateinit fields must not be touched before this runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mAudioInfoLayout = findViewById(R.id.ll_audio_info)
        mAudioProgress = findViewById(R.id.seekbar_audio)
        mTvAudioDuration = findViewById(R.id.tv_duration)
        mFlPlayActionLayout = findViewById(R.id.fl_action)
        mIvPlay = findViewById(R.id.iv_audio_play)
        mIvPause = findViewById(R.id.iv_audio_pause)
        mIvPlaying = findViewById(R.id.iv_audio_playing)

        // Starts in the idle look: info row hidden, play button shown, no rotation.
        updatePlayState(false)

        mAudioProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekBarTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeekBarTouch = false
                // The seek target is the raw progress, which updateProgress keeps in the same
                // units the player reports, because it sets max to the duration.
                AudioPlayerClient.getInstance().seekTo(seekBar.progress)
            }

        })

        RxHelper.viewClick({ onPlayClick() }, mIvPlay)
        RxHelper.viewClick({ onPauseClick() }, mIvPause)

    }

    private fun onPlayClick() {
        startAudio()
        // Play and pause both send the same tracking event, built from the bound audio.
        trackPlayClick()
    }


    private fun onPauseClick() {
        stopAudio()
        trackPlayClick()
    }

    /**
     * Playing shows the info row, the pause button and the spinning icon and hides play; idle is
     * the reverse. INVISIBLE rather than GONE keeps each view's space, so the layout doesn't shift
     * when toggling.
     */
    private fun updatePlayState(isPlaying: Boolean) {
        this.isPlaying = isPlaying

        mAudioInfoLayout.visibility = if (this.isPlaying) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        mIvPlay.visibility = if (this.isPlaying) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        mIvPause.visibility = if (this.isPlaying) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        mIvPlaying.visibility = if (this.isPlaying) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        updateRotation(this.isPlaying)

    }

    private fun updateRotation(isPlaying: Boolean) {
        if (isPlaying) {
            if (rotateAnimator == null) {
                rotateAnimator =
                    ObjectAnimator.ofFloat(mIvPlaying, View.ROTATION, 0f, 360f)
                rotateAnimator!!.repeatCount = ObjectAnimator.INFINITE

                rotateAnimator!!.interpolator = LinearInterpolator()
                rotateAnimator!!.duration = 3000
            }
            // Starting only when not already running keeps repeated playing events from restarting
            // the spin at 0°.
            if (rotateAnimator?.isRunning?.not() == true) {
                rotateAnimator?.start()
            }
        } else {
            if (rotateAnimator?.isRunning == true) {
                rotateAnimator?.cancel()
            }
        }
    }

    /**
     * Example: position 65 and duration 300 give max 300, progress 65 and text "<65
     * formatted>/<300 formatted>"; both Longs are cut to Int first.
     */
    private fun updateProgress(position: Long, duration: Long) {
        if (isSeekBarTouch) return
        val curPosition = TextViewUtils.nullToEmpty(
            DateTimeUtils.formatSecondsClock(position.toInt())
        )
        val curDuration = TextViewUtils.nullToEmpty(
            DateTimeUtils.formatSecondsClock(duration.toInt())
        )
        mAudioProgress.max = duration.toInt()
        mAudioProgress.progress = position.toInt()
        mTvAudioDuration.text = String.format("%s/%s", curPosition, curDuration)
    }

    fun onAudioChange(event: AudioChangeEvent) {
        val currentAudio = AudioPlayerClient.getInstance().getCurrentAudio()
        // Events for other audio are ignored, so several of these views can share one player and
        // each one reacts only to its own audio.
        if (currentAudio == null || currentAudio != mAudioBean) {
            return
        }
        // The listed codes show the idle state; 12 shows playing; 14 shows playing and also pulls
        // the position and duration from the player; any other code leaves the view unchanged.
        when (event.action) {
            3, 4, 5, 10 -> {
                updatePlayState(false)
            }

            12 -> {
                updatePlayState(true)
            }

            14 -> {
                updatePlayState(true)
                updateProgress(
                    AudioPlayerClient.getInstance().getPosition(),
                    AudioPlayerClient.getInstance().getDuration()
                )
            }

        }
    }

    /**
     * Stores both the playlist and the single audio to play; until this is called, startAudio
     * passes nulls to the player.
     */
    fun bindCourse(course: BabyCareCourseDetailRes) {
        mAudioList = AudioConverter.babyCareDetailToAudioList(course)
        mAudioBean = AudioConverter.babyCareDetailToAudio(course)
    }

    /**
     * Errors are printed and swallowed, and the icons are not changed here; the view only flips
     * state when the player's event arrives.
     */
    private fun stopAudio() {
        try {
            AudioPlayerClient.getInstance().pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun startAudio() {
        try {
            // The order is play mode, then playlist, then the item, so the item is played within
            // the list just set.
            AudioPlayerClient.getInstance().setPlayMode(1)
            AudioPlayerClient.getInstance().setPlayList(mAudioList)
            AudioPlayerClient.getInstance().play(mAudioBean)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun trackPlayClick() {
        val builder = CommonAudioControlsBean.Builder()
            .classifyName("早教学习")
            .entryPageName("早教学习课程详情页_0-5月龄")
            .lessonTitle(mAudioBean?.name)
            .lessonId(mAudioBean?.relationId.toString())
            .build()

        Tracker.CourseTracker.trackAudioControlsEvent(builder)
    }
}
