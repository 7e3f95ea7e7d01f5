/*
 * Shows a play/pause state, a spinning disc, a seek bar and a time label for one audio item, and
 * keeps them in step with the shared AudioPlayerClient. A caller stores the item with setAudio.
 * Player events then arrive on the main thread through the event bus, and they decide whether this
 * item is the client's current audio and switch the view between the idle and playing layouts.
 * While playing, the bar and label take position and duration from the client, and dragging the
 * bar sends the chosen position back through seekTo. The view listens to the bus only while it is
 * attached to a window.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.eventbus.EventBusHelper
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.ralvavan.niangaomama.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentMusicControlView : FrameLayout {
    private lateinit var flAction: FrameLayout
    lateinit var ivPlay: ImageView
    lateinit var ivPause: ImageView
    private lateinit var ivPlaying: ImageView
    private lateinit var ivWave: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var tvDuration: TextView

    /**
     * Mirrors the last value passed to updatePlayState, which the constructor sets to false
     * through initViews.
     */
    var playing = false
    /**
     * True from the start to the end of a drag on the seek bar.
     */
    var userSeeking = false
    /**
     * Built lazily on the first request to rotate and reused afterwards, so at most one animator
     * drives ivPlaying.
     */
    private var rotateAnimator: ObjectAnimator? = null

    private var audioListBean: AudioListBean? = null
    /**
     * The item this view represents; onAudioChange compares it with the client's current audio by
     * equality.
     */
    private var audioBean: AudioBean? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    fun toggleRotation(needRotate: Boolean) {
        // cancel, not end, leaves the disc at whatever angle it had reached; the next start
        // animates from 0 degrees again.
        if (!needRotate) {
            rotateAnimator?.let { animator ->
                if (animator.isRunning) {
                    animator.cancel()
                }
            }
            return
        }

        if (rotateAnimator == null) {
            // One full turn every 3000 ms at constant speed, repeating until cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(ivPlaying, View.ROTATION, 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 3000
            }
        }

        rotateAnimator?.let {
            // Skipping start when the animator is already running keeps repeated playing events
            // from restarting the turn at 0.
            if (it.isRunning.not()) {
                it.start()
            }
        }
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.learn_widget_course_audio, this)
        seekBar = findViewById(R.id.seekbar_audio)
        tvDuration = findViewById(R.id.tv_duration)
        flAction = findViewById(R.id.fl_action)
        ivPlay = findViewById(R.id.iv_audio_play)
        ivPause = findViewById(R.id.iv_audio_pause)
        ivPlaying = findViewById(R.id.iv_audio_playing)
        ivWave = findViewById(R.id.iv_wave)

        // This must follow every findViewById call above, because it touches the lateinit views
        // and would throw before they are assigned.
        updatePlayState(false)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userSeeking = true
            }

            // updateProgress sets the bar's max and progress from the client's duration and
            // position, so the progress passed back here is in those same units.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                userSeeking = false
                AudioPlayerClient.getInstance().seekTo(seekBar.progress)
            }
        })
    }

    fun setAudio(
        audioBean: AudioBean?,
        audioListBean: AudioListBean?,
    ) {
        // Only stores the items; nothing on screen changes until updateDuration, updatePlayState
        // or a player event runs.
        this.audioListBean = audioListBean
        this.audioBean = audioBean

    }

    fun updateDuration() {
        try {
            // A null item or a null duration gives 0, which fails the check below and leaves the
            // label unchanged.
            val duration = audioBean?.duration?.toDouble() ?: 0.0
            val duration2 = duration * 1000
            // For example, a duration of 95 becomes 95000 and is formatted, while any duration
            // under 1 is skipped.
            if (duration2 >= 1000) {
                val durationStr =
                    TextViewUtils.nullToEmpty(DateTimeUtils.formatMinutesSeconds(duration2.toLong()))
                tvDuration.text = durationStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvDuration.text = ""
        }
    }

    fun updatePlayState(isPlayingParam: Boolean) {
        playing = isPlayingParam
        // INVISIBLE rather than GONE keeps each child's space, so switching states does not shift
        // the layout.
        ivWave.visibility = if (isPlayingParam) View.INVISIBLE else View.VISIBLE
        seekBar.visibility = if (isPlayingParam) View.VISIBLE else View.INVISIBLE
        ivPlay.visibility = if (isPlayingParam) View.INVISIBLE else View.VISIBLE
        ivPause.visibility = if (isPlayingParam) View.VISIBLE else View.INVISIBLE
        ivPlaying.visibility = if (isPlayingParam) View.VISIBLE else View.INVISIBLE
        toggleRotation(isPlayingParam)
    }

    fun updateProgress(currentPosition: Long, totalDuration: Long) {
        // The label counts down: a total of 180000 and a position of 60000 format the remaining
        // 120000.
        val remainStr = DateTimeUtils.formatMinutesSeconds(totalDuration - currentPosition)
        val durationStr = TextViewUtils.nullToEmpty(remainStr)
        seekBar.max = totalDuration.toInt()
        seekBar.progress = currentPosition.toInt()
        tvDuration.text = durationStr
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Because registration happens here and ends in onDetachedFromWindow, only attached views
        // receive player events.
        EventBusHelper.registerIfAbsent(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        val currentAudio = AudioPlayerClient.getInstance().currentAudio
        // If the client holds another track or none, this view returns to idle and shows its
        // item's full duration again.
        val isCurrent = currentAudio != null && currentAudio == audioBean
        if (!isCurrent) {
            updatePlayState(false)
            updateDuration()
            return
        }

        when (event.action) {
            // These actions leave the controls idle without touching the bar or the remaining-time
            // label.
            3, 4, 5 -> {
                updatePlayState(false)
            }

            10 -> {
                updatePlayState(false)
            }

            // Only these actions refresh the bar and label, reading position and duration from the
            // client at the moment of the event.
            12, 14 -> {
                updatePlayState(true)
                updateProgress(
                    AudioPlayerClient.getInstance().position,
                    AudioPlayerClient.getInstance().duration.toLong()
                )
            }

            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregisterIfPresent(this)
    }
}
