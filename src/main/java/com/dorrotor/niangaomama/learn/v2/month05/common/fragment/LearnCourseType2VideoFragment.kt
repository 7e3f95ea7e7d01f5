/*
 * Plays a course video and fetches its play URL for a DlnaPresenter. onViewCreated finds the video
 * view, hooks the portrait speed button to a speed dialog and creates the presenter. It then calls
 * setupPlayer and fetchPlayAuth without autostart. setupPlayer reuses one builder, guide view and
 * player creator across courses, configures them and starts the builder; bindCourse repeats both
 * steps for a new course. playSpeed is shared by the builder's speed listener, the dialog and
 * onItemPlay, so a chosen speed survives item changes. onDestroy releases the presenter and the
 * guide view.
 */
package com.dorrotor.niangaomama.learn.v2.month05.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.playback.VideoPlayTracker

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.lib.base.BaseMediaControlFragment
import com.dorrotor.lib.upnp.facade.EmptyDlnaCallback
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnCoursePlayerCreator
import com.ralvavan.niangaomama.R

import api.LearnApi

import app.learn.course.CourseMapper

import app.upnp.DlnaPresenter

import audio.player.AudioPlayerClient

import app.player8.MediaSource

import dyp.com.library.nico.view.NicoVideoView
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant

import learn.course.guide.LearnCourseGuideView

import player.speed.VideoSpeedDialog

class LearnCourseType2VideoFragment : BaseMediaControlFragment() {

    /**
     * onPlay is called from onItemPlay, onPause from onItemLoaded, and onResume when the presenter
     * reports a URL equal to its own current url.
     */
    public interface VideoStateListener {
        fun onPlay()

        fun onPause()

        fun onResume()
    }

    private var upnpManager: DlnaPresenter? = null
    private lateinit var nicoVideoView: NicoVideoView
    private var videoBuilder: NicoVideoBuilder? = null
    private var playAuthHelper: LearnCourseGuideView? = null
    var listener: VideoStateListener? = null
    private var trackBuilder: CommonPlayCourseBean.Builder? = null
    private var courseBean: LearnCourseBean? = null
    private var playerCreator: LearnCoursePlayerCreator? = null
    /**
     * Starts at SPEED100 and is updated by both the builder's speed listener and the dialog.
     */
    private var playSpeed = VideoPlaySpeedConstant.SPEED100

    public companion object {
        public fun newInstance(courseBean: LearnCourseBean?): LearnCourseType2VideoFragment {
            // courseBean is held in a field, not in arguments, so a fragment recreated by the
            // system through the no-argument constructor has a null course.
            return LearnCourseType2VideoFragment().apply { this.courseBean = courseBean }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.learn_fragment_course_type2_detail_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nicoVideoView = view.findViewById(R.id.learn_fragment_course05_detail_video_video)
        nicoVideoView.setOriginFullScreen(true)
        nicoVideoView.setPortraitPlaySpeedListener { checkDialogShow ->
            showSpeedDialog(checkDialogShow)
        }
        upnpManager = DlnaPresenter.create(activity)
        upnpManager?.addListener(object : EmptyDlnaCallback() {
            override fun onPlayUrlChanged(playVideoUrl: String) {
                // Only a URL change that matches the presenter's current url notifies the
                // listener.
                if (playVideoUrl == upnpManager?.url) {
                    listener?.onResume()
                }
            }
        })
        // setupPlayer runs before fetchPlayAuth, and false is passed to both, so neither call
        // starts playback on first display.
        setupPlayer(false)
        fetchPlayAuth(false)
    }

    fun setupPlayer(autoStart: Boolean) {
        // The builder is created only once, from the top activity, and is reused whenever
        // bindCourse runs setupPlayer again.
        if (videoBuilder == null) {
            videoBuilder = NicoVideoBuilder(ActivityStackUtils.getTopActivity())
        }
        // Pauses whatever is playing before the view is reconfigured for the current course.
        nicoVideoView.pauseVideo()
        if (playAuthHelper == null) {
            playAuthHelper = LearnCourseGuideView(null, null)
        }
        if (playerCreator == null) {
            playerCreator = LearnCoursePlayerCreator.createFromBean(courseBean)
        } else {
            // Later calls rebind the existing creator instead of building a new one.
            playerCreator!!.bindCourse(courseBean)
        }
        // The cover falls back to an empty string when there is no course. Quality and speed
        // buttons appear only when isCrashReportEnabled is true. The tracker is built from
        // trackBuilder at this point, so setTrackBuilder only takes effect for setupPlayer calls
        // made after it.
        videoBuilder!!.setVideoView(nicoVideoView)
            .setDataSourceFactory(playerCreator)
            .setEnableGesture(true)
            .setCoverUrl(courseBean?.frontCover ?: "")
            .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled)
            .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled)
            .setMuted(true)
            .setFullscreenOnly(false)
            .setLoopPlay(false)
            .setPlayerCallback(upnpManager)
            .setShowShareButton(false)
            .setEventListener(playAuthHelper)
            .setFirstPlayListener(object : VideoPlayTracker(nicoVideoView, trackBuilder) {
                override fun onItemPlay(item: MediaSource) {
                    super.onItemPlay(item)
                    // Reapplies the shared speed to each item that starts, then schedules the five
                    // second check.
                    nicoVideoView.setVideoViewPlaySpeed(playSpeed)
                    scheduleResumeCheck()
                    listener?.onPlay()
                }

                override fun onItemLoaded(e: MediaSource) {
                    super.onItemLoaded(e)
                    listener?.onPause()
                }

                override fun onItemSwitch(e: MediaSource) {
                    super.onItemSwitch(e)
                    // Pauses the separate audio player whenever the video switches items.
                    AudioPlayerClient.getInstance().pause()
                }
            })
            .setPlaySpeed(playSpeed)
            .setSpeedListener { constant -> playSpeed = constant }
            .start()
        if (autoStart) {
            nicoVideoView.startPlay()
        }
    }

    public fun setTrackBuilder(trackCourseBuilder: CommonPlayCourseBean.Builder?) {
        trackBuilder = trackCourseBuilder
    }

    public fun bindCourse(courseBean: LearnCourseBean?, autoStart: Boolean, fetchAuth: Boolean) {
        // Any exception is printed and swallowed. For example, calling this before onViewCreated
        // makes the lateinit nicoVideoView throw, and the course field keeps the new bean.
        try {
            this.courseBean = courseBean
            setupPlayer(autoStart)
            fetchPlayAuth(fetchAuth)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Checks the player state again 5 seconds after playback has started
    fun scheduleResumeCheck() {
        // Runs pauseIfPlaying on the main thread 5000 ms after each onItemPlay.
        MainThreadUtils.postDelayed2({
            pauseIfPlaying()
        }, 5000L)
    }

    fun isPlayerPlaying(): Boolean {
        return nicoVideoView.isPlayingState
    }

    fun fetchPlayAuth(isPlay: Boolean) {
        LearnApi.getInstance()
            .getCommonPlayAuth(CourseMapper.buildPlayAuthReq(courseBean))
            .subscribe(object : HttpRxObserver<CommonGetPlayAuthRes>(getContext2(), toString() + "getSourcePlayAuth") {
                override fun onValue(t: CommonGetPlayAuthRes) {
                    // isPlay decides whether the presenter plays the fetched URL right away.
                    upnpManager?.playUrl(t.playUrl, isPlay)
                }

                override fun onFail(throwable: Throwable) {
                    // A failed request is only printed, and the presenter keeps its previous URL.
                    throwable.printStackTrace()
                }
            })
    }

    private fun pauseIfPlaying() {
        // When the view is visible and prepared but not playing, this resumes playback. In every
        // other state it does nothing.
        if (nicoVideoView.visibility == View.VISIBLE && nicoVideoView.prepared) {
            if (!isPlayerPlaying()) {
                nicoVideoView.resumePlay()
            }
        }
    }

    private fun showSpeedDialog(checkDialogShow: Boolean) {
        if (checkDialogShow) {
            // A true flag from the video view means no dialog is shown.
            return
        }
        // Returns when the fragment is not attached to a context.
        val context = context ?: return
        val dialog = VideoSpeedDialog(context, playSpeed)
        dialog.setListener(object : VideoSpeedDialog.OnSpeedSelectListener {
            override fun onSpeedSelected(speed: VideoPlaySpeedConstant?) {
                // A null selection leaves both playSpeed and the player unchanged.
                playSpeed = speed ?: return
                nicoVideoView.setVideoViewPlaySpeed(speed)
            }
        })
        dialog.show()
    }

    fun runOnPlayer(task: Runnable?) {
        // The task is only registered as the guide view's gain-star callback. It is dropped when
        // playAuthHelper is null, which happens before setupPlayer and after onDestroy.
        playAuthHelper?.setGainStarCallback { runSafely(task) }
    }

    private fun runSafely(task: Runnable?) {
        task?.run()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (upnpManager != null) {
            upnpManager?.release()
            // The fields are cleared after release, so code that runs later sees null and skips
            // the presenter.
            upnpManager = null
        }
        // The builder is only dropped here, not released.
        videoBuilder = null
        if (playAuthHelper != null) {
            playAuthHelper?.onRelease()
            playAuthHelper = null
        }
        listener = null
    }

}
