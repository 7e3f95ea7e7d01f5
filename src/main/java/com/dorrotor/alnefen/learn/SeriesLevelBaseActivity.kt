/*
 * Base activity for series level pages that sets up the content view, hides the system bars and
 * can overlay a background music switch. onCreate runs ARouter injection, handleIntent, the
 * content view choice, bar hiding and setupAudioSwitch, and only then the subclass's initPage, so
 * initPage sees a fully prepared window. The switch exists only when hasBackgroundAudio() is true,
 * and onResume touches it only under that same condition. The click tracking helpers report the
 * subclass's course id and title together with lesson and pay status.
 */
package com.dorrotor.alnefen.learn

import playback.PlaybackCallback

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.alnefen.SeriesBackgroundAudioSwitch
import com.ralvavan.niangaomama.R

import app.exposure2.Tracker

import insets.WindowInsetsUtil

abstract class SeriesLevelBaseActivity : BaseStatusActivity() {
    /**
     * Assigned only in setupAudioSwitch when hasBackgroundAudio() is true; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    lateinit var audioSwitch: SeriesBackgroundAudioSwitch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the ARouter-annotated fields from the intent extras before handleIntent and
        // initPage run.
        ARouter.getInstance().inject(this)

        handleIntent(intent)

        // getViewBinding() is read twice here, so an override should return the same binding on
        // each call.
        if (getViewBinding() != null) {
            setContentView(getViewBinding()?.root)
        } else {
            // The default layout id is 0, so a subclass must override either getViewBinding or
            // getContentLayoutId.
            setContentView(getContentLayoutId())
        }

        WindowInsetsUtil.hideSystemBars(window, window?.decorView, WindowInsetsCompat.Type.systemBars())

        // Runs after setContentView so the switch is added to the content FrameLayout last and
        // sits above the page.
        setupAudioSwitch()
        initPage(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the loop player on every pause, whether or not this page uses background audio.
        AudioPlayerManager.pauseLoopPlayer()
    }

    /**
     * 是否应用页面级的背景声音（不应用时不展示切换音频按钮）
     */
    protected abstract fun hasBackgroundAudio(): Boolean

    open fun getViewBinding(): ViewBinding? {
        return null
    }

    open fun getContentLayoutId(): Int {
        return 0
    }

    abstract fun initPage(savedInstanceState: Bundle?)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Hides the bars again at the start of each touch, since a swipe can bring them back.
            WindowInsetsUtil.hideSystemBars(window, window.decorView, WindowInsetsCompat.Type.systemBars())
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun getLessonId(): String? {
        return null
    }

    open fun getLessonTitle(): String? {
        return null
    }

    abstract fun getCourseId3(): String

    abstract fun getCourseTitle(): String

    open fun getPayStatus(): String? {
        return null
    }

    override fun isNavBarHidden(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()

        // Enables sound and starts the page's background track on each resume, then sets the
        // switch to the manager's stored state without firing its listener.
        if (hasBackgroundAudio()) {
            AudioPlayerManager.setSoundEnabled(true)
            AudioPlayerManager.playBackground(this, getPlayPageId())

            audioSwitch.setOnSilently(AudioPlayerManager.isBackgroundEnabled())
        }
    }

    /**
     * -1 is the default page id passed to AudioPlayerManager when a subclass does not override
     * this.
     */
    open fun getPlayPageId(): Int {
        return -1
    }

    fun setupAudioSwitch() {
        if (hasBackgroundAudio()) {
            val layout = window.decorView.findViewById<View>(android.R.id.content) as FrameLayout

            audioSwitch = SeriesBackgroundAudioSwitch(this)
            audioSwitch.switchDrawableIds = getSwitchDrawableIds()

            // A 47 by 41 dp switch placed at the end edge, with its top margin taken from a
            // dimension resource.
            val params = FrameLayout.LayoutParams(
                ScreenUtils.intDpToPx(47),
                ScreenUtils.intDpToPx(41)
            ) //47,41
            params.gravity = Gravity.END
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.series_course_audio_switch_top_margin)

            audioSwitch.layoutParams = params

            layout.addView(audioSwitch)

            audioSwitch.setOnMusicSwitchStateListener(object : PlaybackCallback {
                override fun onStart() {
                    // Turning sound on is ignored once the activity is finishing; turning it off
                    // is not guarded.
                    if (isFinishing) return

                    AudioPlayerManager.setBackgroundEnabledWithResource(this@SeriesLevelBaseActivity, getPlayPageId(), true)
                    trackElementClick("打开声音")
                }

                override fun onStop() {
                    AudioPlayerManager.setBackgroundEnabledWithResource(this@SeriesLevelBaseActivity, getPlayPageId(), false)
                    trackElementClick("关闭声音")
                }
            })
        }
    }

    fun trackElementClick(elementName: String?) {
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageTitle(getCourseTitle())
                .pageName(getCourseId3())
                .lessonId(getLessonId())
                .lessonTitle(getLessonTitle())
                .payLessionsStatus(getPayStatus())
        )
    }

    /**
     * Same event as trackElementClick, but with the lesson id and title given by the caller
     * instead of the page's own getters.
     */
    fun trackElementClickWithLesson(elementName: String?, lessonId: String?, lessonTitle: String?) {
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageTitle(getCourseTitle())
                .pageName(getCourseId3())
                .lessonId(lessonId)
                .lessonTitle(lessonTitle)
                .payLessionsStatus(getPayStatus())
        )
    }

    /**
     * Subclasses can override this to supply their own pair of switch images.
     */
    open fun getSwitchDrawableIds(): Array<Int> {
        return arrayOf(R.drawable.series_bg_music_on, R.drawable.series_bg_music_off)
    }
}
