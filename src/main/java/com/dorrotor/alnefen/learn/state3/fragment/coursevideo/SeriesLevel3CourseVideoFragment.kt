/*
 * Plays a course video that stops at marked seek-bar dots and asks the learner to continue or
 * rewatch, and also shows purchase controls. onViewCreated creates the presenter from courseBean,
 * then configures and starts the player through one AlneFenVideoBuilder chain, then adjusts the
 * seek bar and buy views. Player events go to an EmptyPlayerListener that passes buffer position
 * and duration to the presenter, which is given this fragment as its AlneFenLevel3View.
 * showSeekBarDot pauses playback and shows the business hierarchy, whose Toggle callback then
 * resumes or seeks back. courseBean and nativeListener are read at build time, so they must be set
 * before the view is created.
 */
package com.dorrotor.alnefen.learn.state3.fragment.coursevideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.config.ApiUrls
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.lib.base.BaseMediaControlFragment
import com.dorrotor.alnefen.databinding.SeriesLevel3CourseVideoFragmentBinding
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.widget.SeriesLevel3VideoBusinessHierarchy
import com.dorrotor.alnefen.learn.widget.video.AlneFenVideoBuilder
import com.ralvavan.niangaomama.R
import app.course.level.Toggle
import dyp.com.library.view.NicoDotSeekBar
import app.eventbus.EventBusHelper
import app.player.listener.EmptyPlayerListener
import app.player8.MediaSource
import app.series.AlneFenView
import app.mapping.status.AlneFenLevel3View
import app.upnp.DlnaPresenter
import videocontrol.ModeChangeListener
import hierarchy.PlayStateListener

open class SeriesLevel3CourseVideoFragment : BaseMediaControlFragment(), AlneFenLevel3View {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var bind: SeriesLevel3CourseVideoFragmentBinding
    /**
     * Created in onViewCreated; onDestroy calls release on it, so it must already be initialised
     * by then.
     */
    private lateinit var mPresenter: AlneFenLevel3VideoPresenter
    /**
     * Assigned only by createBusinessHierarchy during initVideoPlayer, so it stays uninitialised
     * when courseBean is null; onPause and onResume catch the resulting exception.
     */
    lateinit var businessHierarchy: SeriesLevel3VideoBusinessHierarchy

    /**
     * Receives every label passed to showTitle and supplies page names to the play tracker and
     * DLNA helper.
     */
    var nativeListener: AlneFenView? = null
    var courseBean: AlneFenLevel3DataBean? = null
    private var videoListener: EmptyPlayerListener? = null
    private var playTracker: AlneFenVideoPlayTracker? = null
    var playCallback: Toggle? = null
        private set
    private var videoBuilder: AlneFenVideoBuilder? = null
    /**
     * Kept in step by onFullScreenChanged so each showHierarchy call uses the current screen mode.
     */
    private var fullScreen = false
    /**
     * Cleared when playback pauses at a dot and set back to true on item change or item end.
     */
    private var canAutoPlay = true
    private var playerHelper: DlnaPresenter? = null

    /**
     * The course id is the column name, so subclasses that override getColumnName change both.
     */
    override fun getCourseId(): String = getColumnName()

    override fun showTitle(title: String?) {
        nativeListener?.setCourseId(title)
    }

    /**
     * The studyMode argument is not read; the seek bar's enabled state comes from the presenter's
     * isStudyMode.
     */
    override fun showProgress(studyMode: Int) {
        videoBuilder?.setSeekBarListener(
            NicoDotSeekBar.Builder().setEnabled(mPresenter.isStudyMode())
        )
    }

    /**
     * Shows the hierarchy with the dot's audio URL, then pauses the video and keeps the control
     * layer visible while the learner chooses.
     */
    override fun showSeekBarDot(pauseItem: AlneFenLevel3SeekBarDot) {
        businessHierarchy.showHierarchy(true, fullScreen, pauseItem.audioPlayUrl)
        canAutoPlay = false
        bind.videoView.pauseVideo()
        bind.videoView.showControlLayer(true)
    }

    /**
     * The text is handed to the DLNA helper's playUrl with false as the second argument.
     */
    override fun showSubtitle(text: String?) {
        playerHelper?.playUrl(text, false)
    }

    /**
     * playCallback must be assigned before createBusinessHierarchy runs, because the hierarchy
     * constructor receives it.
     */
    fun createPlayCallback(): PlayStateListener {
        playCallback = object : Toggle {
            override fun show() {
                // The continue path does nothing without a pending dot, so after the first tap
                // clears the dot, a repeated tap returns early.
                val dotBean = mPresenter.getPendingDot() ?: return
                bind.videoView.resumeIfPaused()
                businessHierarchy.showHierarchy(false, fullScreen)
                mPresenter.clearCheckedPoints(dotBean)
                mPresenter.setPendingDot(null)
                showTitle("继续播放")
            }

            override fun hide() {
                // The rewatch path stores the dot's backPoint as the pending seek position and
                // then seeks to it. For example, a backPoint of 30000 makes the player seek to
                // 30000.
                val dotBean = mPresenter.getPendingDot() ?: return
                mPresenter.setPendingSeekPosition(dotBean.backPoint)
                bind.videoView.seekToPosition(mPresenter.getPendingSeekPosition())
                businessHierarchy.showHierarchy(false, fullScreen)
                mPresenter.setPendingDot(null)
                showTitle("再看一遍")
            }
        }
        return createBusinessHierarchy()
    }

    /**
     * Subclasses may return a different hierarchy, but they must still assign businessHierarchy
     * because the lifecycle methods and showSeekBarDot read it.
     */
    open fun createBusinessHierarchy(): PlayStateListener {
        businessHierarchy = SeriesLevel3VideoBusinessHierarchy(playCallback)
        return businessHierarchy
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = SeriesLevel3CourseVideoFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    /**
     * Releases the DLNA helper, the shared effect and music players, and the presenter, then drops
     * listener references.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerHelper?.release()
        playerHelper = null
        AudioPlayerManager.releaseEffect()
        AudioPlayerManager.releaseMusic()
        nativeListener = null
        mPresenter.release()
        videoListener = null
        playTracker = null
        playCallback = null
        videoBuilder = null
    }

    /**
     * Play state 2 is recorded only when music was playing, so onResume restarts only what this
     * pause interrupted.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (AudioPlayerManager.isMusicPlaying()) {
                businessHierarchy.setPlayState(2)
                AudioPlayerManager.pauseMusic()
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Playback restarts only if state 2 was recorded and the hierarchy root is still
            // visible.
            if (businessHierarchy.getPlayState() == 2 &&
                businessHierarchy.isRootVisible()
            ) {
                businessHierarchy.playVideo()
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before initVideoPlayer, because the builder reads isStudyMode
        // and uses the presenter as its data source factory.
        mPresenter = AlneFenLevel3VideoPresenter(courseBean, this)
        initVideoPlayer()
        // These two calls run after the player is built, so videoBuilder is set when they use it.
        refreshSeekBarDots()
        updateMarketingView()
    }

    /**
     * Also sent to the play tracker as the column name.
     */
    open fun getColumnName(): String = "拼搭盒子"

    fun initVideoPlayer() {
        // Without a course nothing is built, videoBuilder stays null, and the later null-safe
        // builder calls are skipped.
        val bean = courseBean ?: return
        // The builder is stored before configuration. learningMode 1 enables play mode and sets
        // the presenter's force-check flag; any other value, such as 0, turns both off, so
        // refreshSeekBarDots and updateBuyState then return early.
        AlneFenVideoBuilder(requireActivity()).also { videoBuilder = it }
            .setDotSeekBarBuilder(
                NicoDotSeekBar.Builder()
                    .setProgressDrawable2(ContextCompat.getDrawable(this.requireContext(), R.drawable.series_level3_video_seek_bar_bg))
                    .setEnabled(mPresenter.isStudyMode())
            )
            .setPlayModeEnabled((bean.learningMode == 1).also { mPresenter.setForceCheck(it) })
            .setPlayModeListener(object : ModeChangeListener {
                override fun onModeChanged() {
                    // context!! throws if the fragment is detached when the mode button fires.
                    AudioPlayerManager.playEffect(
                        context!!,
                        R.raw.series_course_button_click
                    )
                    mPresenter.toggleStudyMode()
                }

            })
            .setVideoView(bind.videoView)
            .setEnableGesture(true)
            .setShowProgress(true)
            .setIconSize(50)
            .setEventListener(createPlayCallback())
            .apply {
                // This listener is registered as the first play listener and also kept in
                // videoListener.
                val listener = object : EmptyPlayerListener() {
                    override fun onStop() {
                        showTitle("投屏")
                    }

                    override fun onFullScreenChanged(fullScreen: Boolean) {
                        this@SeriesLevel3CourseVideoFragment.fullScreen = fullScreen
                        showTitle(if (fullScreen) "全屏" else "竖屏")
                    }

                    override fun onLoadingChanged(loading: Boolean) {
                        showTitle(if (loading) "循环播放_开" else "循环播放_关")
                    }

                    // Each progress report clears all checked flags and becomes the pending seek
                    // position.
                    override fun onProgress(progress: Long) {
                        mPresenter.clearAllCheckedFlags()
                        mPresenter.setPendingSeekPosition(progress)
                    }

                    override fun onItemChanged(mediaSource: MediaSource?) {
                        super.onItemChanged(mediaSource)
                        if (!canAutoPlay) {
                            canAutoPlay = true
                        }
                    }

                    override fun onBufferUpdate(
                        position: Long,
                        duration: Long,
                        bufferedPosition: Long
                    ) {
                        // Each buffer update passes the dot list and duration again, then the
                        // current position, letting the presenter decide when a dot is reached.
                        mPresenter.initSeekBarDots(courseBean?.seekBarDotList, duration, videoBuilder)
                        mPresenter.onProgress(position, courseBean)
                    }

                    override fun onItemEnd(mediaSource: MediaSource?) {
                        super.onItemEnd(mediaSource)
                        if (!canAutoPlay) {
                            canAutoPlay = true
                        }
                    }

                    override fun onItemSwitch(current: MediaSource?) {
                        super.onItemSwitch(current)
                        val refreshEvent = AlneFenRefreshEvent()
                        refreshEvent.type = 102
                        // Posts refresh event type 102 for the lesson, using relaId 0 when the
                        // course or its relaId is missing.
                        refreshEvent.relaId = courseBean?.relaId ?: 0L
                        EventBusHelper.post(refreshEvent)
                    }
                }
                videoListener = listener
                setFirstPlayListener(listener)
            }
            // Initialize play tracker
            .apply {
                // Records playback against the lesson. courseProperty is "正式" when onTrailStatus
                // is 1 and "试看" otherwise; the tracker is registered as the progress listener.
                val tracker = AlneFenVideoPlayTracker(
                    bind.videoView,
                    bean,
                    CommonPlayCourseBean.Builder()
                        .nativePageName(nativeListener?.getCourseId3())
                        .columnName(getColumnName())
                        .courseTitle(bean.courseTitle)
                        .courseId(bean.courseId.toString())
                        .lessonTitle(bean.title)
                        .lessonId(bean.relaId.toString())
                        .videoTitle(bean.title)
                        .courseProperty(if (bean.onTrailStatus == 1) "正式" else "试看")
                )
                playTracker = tracker
                setProgressListener(tracker)
            }
            .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled())
            .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled())
            .setFullscreenOnly(true)
            .setLoopPlay(true)
            .apply {
                // Initialize player helper
                setPlayerCallback(DlnaPresenter.create(this@SeriesLevel3CourseVideoFragment.activity).also {
                    // Kept so showSubtitle can use it and onDestroy can release it.
                    playerHelper = it
                    it.setPageName(nativeListener?.getSeriesId())
                })
            }
            .setAutoPlay(true)
            .setPlayRate(bean.playPercent)
            .setMuted(true)
            .setCoverUrl(bean.frontCoverUrl)
            .setDataSourceFactory(mPresenter)
            .setControlHideDelay(3000)
            .start()
    }

    fun refreshSeekBarDots() {
        // Runs only when force-check was set from learningMode 1.
        if (!mPresenter.getForceCheck()) return
        showProgress(mPresenter.getStudyMode())
    }

    fun updateMarketingView() {
        // A missing course counts as not purchased, so the buy button is shown.
        val isPurchased = courseBean?.hasBuy == 1
        bind.buyButton.visibility = if (isPurchased) View.GONE else View.VISIBLE
        if (!isPurchased) {
            RxHelper.viewClick({ navigateToPurchase() }, bind.buyButton)
            val marketingTag = courseBean?.marketingTag
            // Blank tags are hidden, so a tag of only spaces is never displayed.
            val hasMarketingTag = marketingTag != null && marketingTag.isNotBlank()
            bind.tvMarketingTag.visibility = if (hasMarketingTag) View.VISIBLE else View.GONE
            if (hasMarketingTag) {
                bind.tvMarketingTag.text = courseBean?.marketingTag
            }
        } else {
            bind.tvMarketingTag.visibility = View.GONE
        }
        updateBuyState()
    }

    fun updateBuyState() {
        if (!mPresenter.getForceCheck()) return
        // Aligns the player's play mode with the purchase state only under force-check.
        videoBuilder?.alignPlayMode(courseBean?.hasBuy == 1)
    }

    private fun navigateToPurchase() {
        // Builds the pay URL from the course id (0 if missing), the constant 13, and the bizSymbol
        // with its trace code. The purchase type comes from the channel config and falls back to
        // the trace name.
        AudioPlayerManager.playEffect(requireContext(), R.raw.series_course_button_click)
        PostcardRouter.buildEncodedWebRoute(
            ApiUrls.seriesPayUrl(
                courseBean?.alneFenId ?: 0L,
                13,
                courseBean?.bizSymbol,
                CodeTrace.getTraceCode(courseBean?.bizSymbol),
                CodeTrace.getSeriesChannelConfig(courseBean?.bizSymbol)?.purchaseType?.learnDetail
                    ?: CodeTrace.getTraceName(courseBean?.bizSymbol)
            )
        ).navigation(context)
        showTitle("购买课程")
    }
}
