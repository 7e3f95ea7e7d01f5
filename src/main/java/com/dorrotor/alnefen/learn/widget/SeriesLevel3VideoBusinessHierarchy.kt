package com.dorrotor.alnefen.learn.widget

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.course.level.Toggle
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.ralvavan.niangaomama.R
import hierarchy.PlayStateListener

/**
 * -1 is the initial state, before any play or pause.
 */
const val SERIES_LEVEL3_DOT_MUSIC_STATE_ORIGINAL = -1                //原始
const val SERIES_LEVEL3_DOT_MUSIC_STATE_PLAYING = 1                  //正在播放音乐
const val SERIES_LEVEL3_DOT_MUSIC_STATE_PAUSED = 2                   //已经暂停

/**
 * Three pause-tip audio resources. The list is mutable.
 */
val PINDA_AUDIO_ID_LIST = mutableListOf(
    R.raw.series_course_level3_pause_tip1,
    R.raw.series_course_level3_pause_tip2,
    R.raw.series_course_level3_pause_tip3
)

/**
 * The layer shown over the level-3 course video when playback stops at a pause dot: a guide
 * figure speaks the dot's audio (or a random pause tip), and two buttons either replay the
 * section ([Toggle.hide]) or resume playback ([Toggle.show]). Series subclasses supply their own
 * layout, pause tips and guide animation.
 */
open class SeriesLevel3VideoBusinessHierarchy(private var toggle: Toggle?) : PlayStateListener {

    lateinit var businessView: BusinessView

    private var playState = SERIES_LEVEL3_DOT_MUSIC_STATE_ORIGINAL
    private var audioUri: Uri? = null

    /**
     * The inflated [getLayoutRes] layout, holding the guide figure and the replay/resume buttons.
     */
    class BusinessView(context: Context, layoutRes: Int) : FrameLayout(context) {
        val ivGuide: ImageView
        val tvReplay: View
        val tvResume: View

        init {
            LayoutInflater.from(context).inflate(layoutRes, this, true)
            ivGuide = findViewById(R.id.series_level3_business_iv_guide)
            tvReplay = findViewById(R.id.series_level3_business_tv_replay)
            tvResume = findViewById(R.id.series_level3_business_tv_resume)
        }
    }

    open fun getLayoutRes(): Int = R.layout.series_level3_video_business_view

    /**
     * The raw resource of the pause tip played when a dot has no audio of its own.
     */
    open fun pickRandomVideoIndex(): Int = PINDA_AUDIO_ID_LIST.random()

    /**
     * The series guide is the still image its layout sets; subclasses animate it.
     */
    open fun updateGuideAnimation(isPlaying: Boolean) {
    }

    /**
     * The series guide keeps its layout size; subclasses resize it while it speaks.
     */
    open fun applyGuideSize(isPlaying: Boolean) {
    }

    override fun onCreateView(context: Context): View {
        businessView = BusinessView(context, getLayoutRes())
        businessView.visibility = View.GONE
        businessView.tvReplay.setOnClickListener { toggle?.hide() }
        businessView.tvResume.setOnClickListener { toggle?.show() }
        return businessView
    }

    override fun init() {
        updateGuideAnimation(false)
    }

    override fun onPageChanged(page: Int) {
    }

    override fun onRelease() {
        AudioPlayerManager.releaseMusic()
        toggle = null
    }

    /**
     * Shows the layer and plays [audioUrl] (a random pause tip when it is blank), or hides the
     * layer and stops the audio. The layer covers the video view in portrait and full screen
     * alike.
     */
    fun showHierarchy(show: Boolean, fullScreen: Boolean, audioUrl: String? = null) {
        if (!::businessView.isInitialized) {
            return
        }
        if (show) {
            businessView.visibility = View.VISIBLE
            audioUri = if (audioUrl.isNullOrBlank()) {
                AudioPlayerManager.buildRawResourceUri(businessView.context, pickRandomVideoIndex())
            } else {
                Uri.parse(audioUrl)
            }
            playVideo()
        } else {
            businessView.visibility = View.GONE
            AudioPlayerManager.releaseMusic()
            audioUri = null
            playState = SERIES_LEVEL3_DOT_MUSIC_STATE_ORIGINAL
            updateGuideAnimation(false)
            applyGuideSize(false)
        }
    }

    /**
     * Plays (or resumes) the layer's audio with the guide speaking; the guide falls idle when the
     * audio ends.
     */
    fun playVideo() {
        val uri = audioUri ?: return
        playState = SERIES_LEVEL3_DOT_MUSIC_STATE_PLAYING
        updateGuideAnimation(true)
        applyGuideSize(true)
        AudioPlayerManager.playUri(businessView.context, uri) {
            playState = SERIES_LEVEL3_DOT_MUSIC_STATE_ORIGINAL
            updateGuideAnimation(false)
            applyGuideSize(false)
        }
    }

    fun setPlayState(state: Int) {
        playState = state
    }

    fun getPlayState(): Int = playState

    fun isRootVisible(): Boolean = ::businessView.isInitialized && businessView.visibility == View.VISIBLE
}
