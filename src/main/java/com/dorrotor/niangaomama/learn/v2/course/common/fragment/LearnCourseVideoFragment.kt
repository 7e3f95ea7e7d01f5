/*
 * Plays the video of one course lesson inside the learning page. onViewCreated finds the views,
 * wires the share icon, speed dialog and next-subject view, creates a DlnaPresenter and calls
 * updatePlayData. updatePlayData runs setupPlayer, which configures and starts a reused
 * NicoVideoBuilder for the current courseBean, then requests a play URL from LearnApi and hands it
 * to the presenter. The presenter's onPlayUrlChanged callback, the player events caught by
 * PlayCourseListener and the next-subject and next-course listeners all end up as calls on
 * playbackListener. playSpeed is shared by the speed dialog and the builder.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import api.CourseApi
import api.LearnApi
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.lib.base.BaseMediaControlFragment
import com.dorrotor.lib.upnp.facade.EmptyDlnaCallback
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnCoursePlayerCreator
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextCourseView
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextSubjectView
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.NicoVideoView
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant
import learn.course.guide.LearnCourseGuideView
import io.reactivex.disposables.Disposable
import app.learn.course.CourseMapper
import app.playback.VideoPlayTracker
import app.player8.MediaSource
import player.speed.VideoSpeedDialog
import app.exposure2.Tracker
import app.upnp.DlnaPresenter

class LearnCourseVideoFragment : BaseMediaControlFragment() {

    /**
     * Stays null until onViewCreated, so calls made before the view exists reach no player,
     * because every use goes through a safe call.
     */
    private var videoView: NicoVideoView? = null

    private var shareFriendView: ImageView? = null

    private var nextSubjectView: LearnNextSubjectView? = null
    /**
     * Created once from the top activity by setupPlayer and reused when the course changes;
     * onDestroy sets it to null.
     */
    private var videoBuilder: NicoVideoBuilder? = null
    /**
     * Created once by setupPlayer and used as the player's event listener; the fragment talks to
     * it only while the video is in full screen.
     */
    private var guideView: LearnCourseGuideView? = null

    /**
     * Created in onViewCreated before updatePlayData runs, so setupPlayer passes a non-null
     * presenter to setPlayerCallback.
     */
    private var dlnaPresenter: DlnaPresenter? = null
    private var dlnaCallback: EmptyDlnaCallback? = null

    /**
     * Set only by updateCourse and may be null; setupPlayer then falls back to -1 ids and an empty
     * cover and title.
     */
    private var courseBean: LearnCourseBean? = null

    /**
     * onRetry comes from the share icon, onStart from onItemSwitch, onPlayCompleted from
     * onItemLoaded, onPlayUrlReady from the DLNA URL callback, and the subject and course calls
     * from the next views.
     */
    interface PlaybackListener {
        fun onRetry()
        fun onStart()
        fun onPlayError()
        fun onPlayCompleted()
        fun onPlayUrlReady()
        fun onSubjectNext()
        fun onCourseNext()
        fun onSubjectReplay()
    }

    /**
     * onDestroy clears it, so player or network callbacks that arrive later do nothing.
     */
    var playbackListener: PlaybackListener? = null

    companion object Factory {
        fun create(): LearnCourseVideoFragment {
            return LearnCourseVideoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.ralvavan.niangaomama.R.layout.learn_fragment_course_detail_video,
            container,
            false
        )
    }

    /**
     * Frees the presenter and the guide view; the player itself is released only through
     * releaseVideo.
     */
    override fun onDestroy() {
        super.onDestroy()

        dlnaPresenter?.release()
        dlnaPresenter = null

        videoBuilder = null

        guideView?.onRelease()
        guideView = null

        playbackListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any exception from the tracker is caught, so the dev event can never interrupt state
        // saving.
        try {
            val devBuilder = CommonDevBean.Builder()
            devBuilder.business("早教").page("LearnCourseVideoFragment").extraInfo("onSaveInstanceState")
            Tracker.CommonTracker.trackDevEvent(devBuilder.build())
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareFriendView = view.findViewById(R.id.iv_share_friend)
        // INVISIBLE keeps the icon's layout space; a null courseBean leaves the icon visible.
        shareFriendView?.visibility = if (courseBean?.isTrial == true) View.INVISIBLE else View.VISIBLE
        shareFriendView?.let {
            RxHelper.singleClick({
                playbackListener?.onRetry()
            }, it)
        }

        videoView = view.findViewById(R.id.learn_fragment_course_detail_video_video)
        videoView?.apply {
            this.setOriginFullScreen(true)
        }
        // The flag is the full-screen state. The speed dialog opens only when it is false, and
        // every call logs a dev event labelled by that flag.
        videoView?.setPortraitPlaySpeedListener {
            if (!it ) {
                context?.let { cxt ->
                    VideoSpeedDialog(cxt, playSpeed).apply {
                        setListener(object : VideoSpeedDialog.OnSpeedSelectListener {
                            override fun onSpeedSelected(speed: VideoPlaySpeedConstant?) {
                                // A null selection returns early and keeps the current speed.
                                this@LearnCourseVideoFragment.playSpeed = speed ?: return
                                videoView?.setVideoViewPlaySpeed(speed)
                            }
                        })
                    }.show()
                }
            }
            try {
                val devBuilder = CommonDevBean.Builder()
                devBuilder.business("早教").page("早教学习页")
                if (it) {
                    devBuilder.extraInfo("全屏")
                } else {
                    devBuilder.extraInfo("非全屏")
                }
                Tracker.CommonTracker.trackDevEvent(devBuilder.build())
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

        nextSubjectView = view.findViewById(R.id.learn_fragment_course_detail_next_subject)
        // guideView is built with this same listener, so inline and full-screen "next" actions
        // lead to the same playbackListener calls.
        nextSubjectView?.nextSubjectViewListener = nextSubjectListener

        dlnaPresenter = DlnaPresenter.create(activity)

        dlnaCallback = object : EmptyDlnaCallback() {
            override fun onPlayUrlChanged(playVideoUrl: String) {
                playbackListener?.onPlayUrlReady()
            }
        }
        dlnaPresenter?.setPageName("早教")
        dlnaPresenter?.addListener(dlnaCallback)

        // The first load never autoplays.
        updatePlayData(false)
    }

    /**
     * Reports the full-screen state; updateCourseInfo and showNextView use it to choose between
     * guideView and the inline view.
     */
    fun isVideoPlaying() : Boolean {
        return videoView?.isFullScreen ?: false
    }

    /**
     * The bean is always stored, but the player reloads only when isNewCourse is true; otherwise
     * the new bean takes effect at the next setupPlayer.
     */
    fun updateCourse(isNewCourse: Boolean, courseBean: LearnCourseBean, isAutoPlay: Boolean) {
        this.courseBean = courseBean
        if (isNewCourse) {
            updatePlayData(isAutoPlay)
        }
    }

    private var playerCreator: LearnCoursePlayerCreator? = null

    /**
     * Pauses whatever is playing and rebinds the reused creator to courseBean before rebuilding
     * the player, so the old source does not keep playing while the new one loads.
     */
    fun setupPlayer() {
        if (null == videoView) {
            return
        }

        videoView?.pauseVideo()

        if (videoBuilder == null) {
            videoBuilder = NicoVideoBuilder(ActivityStackUtils.getTopActivity())
        }

        if (guideView == null) {
            guideView = LearnCourseGuideView(nextSubjectListener,nextCourseListener)
        }

        if (playerCreator == null) {
            playerCreator = LearnCoursePlayerCreator.createFromBean(courseBean)
        } else {
            playerCreator?.bindCourse(courseBean)
        }

        // Tracking data for the first-play listener; a null bean gives "-1" ids and an empty
        // title.
        val builder = CommonPlayCourseBean.Builder()
            .nativePageName("早教学习课程详情页")
            .courseProperty("正式")
            .columnName("早教课程")
            .lessonId((courseBean?.subjectId ?: -1).toString())
            .courseId((courseBean?.courseId ?: -1).toString())
            .courseTitle(courseBean?.itemText ?: "")

        // Quality and speed buttons appear only while the app's crash-report flag is on. The speed
        // listener writes back to playSpeed, so a rebuild restores the user's last choice.
        videoBuilder?.setVideoView(videoView)
            ?.setDataSourceFactory(playerCreator)
            ?.setEnableGesture(true)
            ?.setCoverUrl(courseBean?.frontCover ?: "")
            ?.setShowQuality(BaseApplication.getInstance().isCrashReportEnabled)
            ?.setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled)
            ?.setMuted(true)
            ?.setFullscreenOnly(true)
            ?.setLoopPlay(false)
            ?.setPlayerCallback(dlnaPresenter)
            ?.setShowShareButton(false)
            ?.setEventListener(guideView)
            ?.setFirstPlayListener(PlayCourseListener(builder, this, videoView))
            ?.setPlaySpeed(playSpeed)
            ?.setSpeedListener { constant ->
                playSpeed = constant
            }
        videoBuilder?.start()
    }

    fun releaseVideo() {
        videoView?.release()
    }

    /**
     * Reports progress only for phaseType 2. The value sent is position over duration, for example
     * 30000 ms of 120000 ms sends 0.25. A null sourceId is sent as -1 and a null bizType as 3.
     */
    fun saveVideoTime() {
        try {
            courseBean?.let {
                if (null != videoView && it.phaseType == 2) {
                    var playTime: Long = videoView?.currentPositionWhenPlaying ?: 0L
                    // Positions under five seconds are not reported
                    if (playTime < 5000) {
                        return
                    }

                    var videoDuration: Long = videoView?.duration ?: 0L
                    var saveBehaviour: Float = (playTime * 1f) / videoDuration

                    CourseApi.reportPlayBehavior(
                        it.courseId,
                        it.sourceId ?: -1,
                        it.subjectId,
                        it.bizType ?: 3,
                        saveBehaviour
                    )
                        .subscribe(SaveVideoTimeObserver(context, this.toString() + "saveVideoTimeToServer"))
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun seekToStart() {
        videoView?.seekToPosition(0)
    }

    fun startPlay() {
        videoView?.startPlay()
    }

    fun refreshVideo() {
        videoView?.requestPlayerToken()
    }

    /**
     * Failures are only printed, so a failed progress report never reaches the UI.
     */
    class SaveVideoTimeObserver(context : Context?, tag : String) : HttpRxObserver<String>(context, tag) {
        override fun onFail(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Installed through setFirstPlayListener and holds the fragment strongly. Progress is saved on
     * item change and item end.
     */
    class PlayCourseListener(builder: CommonPlayCourseBean.Builder, private val fragment : LearnCourseVideoFragment, view : NicoVideoView?) : VideoPlayTracker(view, builder) {
        override fun onItemChanged(item: MediaSource?) {
            super.onItemChanged(item)
            fragment.saveVideoTime()
        }

        // BaseVideoView reports the video's end as onItemLoaded (prepareAsync) and its first frame as onPause (start2)
        override fun onItemLoaded(item : MediaSource?) {
            super.onItemLoaded(item)
            fragment.playbackListener?.onPlayCompleted()
        }

        override fun onItemEnd(item : MediaSource?) {
            super.onItemEnd(item)
            fragment.saveVideoTime()
        }

        override fun onItemSwitch(item : MediaSource?) {
            super.onItemSwitch(item)
            fragment.playbackListener?.onStart()
            // Pauses the app's audio player so it does not sound over the video; onPause does the
            // same.
            AudioPlayerClient.getInstance().pause()
        }

        override fun onPause() {
            super.onPause()
            AudioPlayerClient.getInstance().pause()
        }
    }

    /**
     * Kept only in memory: it lives across setupPlayer calls but is not written to the saved
     * state.
     */
    private var playSpeed : VideoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED100

    /**
     * A timeout and a "next" click both lead to onSubjectNext.
     */
    private var nextSubjectListener = object : LearnNextSubjectView.NextSubjectViewListener {
        override fun onReplyClicked() {
            playbackListener?.onSubjectReplay()
        }

        override fun onTimeout() {
            playbackListener?.onSubjectNext()
        }

        override fun onNextClicked() {
            playbackListener?.onSubjectNext()
        }
    }
    private var nextCourseListener = object : LearnNextCourseView.FunListener {
        override fun onTimeout() {
            playbackListener?.onCourseNext()
        }

        override fun onNextClicked() {
            playbackListener?.onCourseNext()
        }

        // Replay on the next-course view has no effect.
        override fun onReplyClicked() {

        }
    }

    /**
     * Ignored unless the video is in full screen.
     */
    fun updateCourseInfo(
        content: CharSequence,
        cId: Int,
        isVideoComplete: Boolean,
        landingType: Int
    ) {
        if (isVideoPlaying()) {
            guideView?.setCourseInfo(content, cId, isVideoComplete, landingType)
        }
    }

    /**
     * In full screen the guide overlay is shown; otherwise the inline next-subject view is shown.
     */
    fun showNextView() {
        if (isVideoPlaying()) {
            guideView?.showGuide()
        } else {
            nextSubjectView?.showView()
        }
    }

    // After five seconds, switch a visible, playing inline video to full screen
    fun scheduleFullscreenCheck() {
        MainThreadUtils.getMainHandler().postDelayed(
            {
                // The conditions are checked when the delay ends, so a video that was paused,
                // hidden or already full screen by then is left alone.
                videoView?.takeIf {
                    it.visibility == View.VISIBLE && it.isPlayingState && !it.isFullScreen
                }?.enterFullScreen(activity)
            },
            5000
        )
    }

    /**
     * Registers nothing if guideView is still null, meaning setupPlayer has not run yet.
     */
    fun onGainStarReady(runnable: Runnable) {
        guideView?.setGainStarCallback {
            runnable.run()
        }
    }

    /**
     * Only leaves full screen; it does not pause or stop playback.
     */
    fun stopPlaybackIfPlaying() {
        if (videoView?.isFullScreen == true) {
            videoView?.exitFullScreen(activity)
        }
    }

    /**
     * Same result as isVideoPlaying: the full-screen state.
     */
    fun checkVideoPlaying() : Boolean{
        return videoView?.isFullScreen ?: false
    }

    /**
     * Rebuilds the player first, then fetches a play URL for courseBean asynchronously. Only a
     * non-blank URL is passed to the presenter, together with the isAutoPlay flag.
     */
    fun updatePlayData(isAutoPlay: Boolean) {
        setupPlayer()

        LearnApi.getInstance().getCommonPlayAuth(CourseMapper.buildPlayAuthReq(courseBean))
            .subscribe(object : HttpRxObserver<CommonGetPlayAuthRes>(
                context,
                this.toString() + "updatePlayData"
            ) {
                override fun onValue(data: CommonGetPlayAuthRes) {
                    val playUrl = data.playUrl
                    if (!playUrl.isNullOrBlank()) {
                        dlnaPresenter?.playUrl(data.playUrl, isAutoPlay)
                    } else {
                        // A missing URL sends a dev event with the course id and name instead of
                        // starting playback.
                        Tracker.CommonTracker.trackDevEvent(
                            CommonDevBean.Builder()
                                .business("投屏")
                                .extraInfo("courseId:${courseBean?.courseId} courseName:${courseBean?.itemText} playUrl is empty")
                                .build()
                        )
                    }
                }

                override fun onFail(t: Throwable) {
                    t.printStackTrace()
                }

                override fun onSubscribed(d: Disposable) {}
            })

        // Set right away, before the URL response arrives, so these shared fields describe the new
        // course even if the request fails.
        VideoAudioTrackBean.title = courseBean?.itemText ?: ""
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN
    }
}
