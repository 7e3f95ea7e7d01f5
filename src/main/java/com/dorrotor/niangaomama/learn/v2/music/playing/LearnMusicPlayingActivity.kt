/*
 * Shows the player page for a single early-education music item. ARouter injects the item ids, and
 * a presenter loads the item and calls back through EarlyMusicView to fill the like state and the
 * related-course panel. bindCurrentBean turns the presenter's current bean into the title, the
 * lyrics and four further presenter loads. It runs again on a new intent, on a matching EventBus
 * audio-change event and, in reduced form, after a payment event. Playback events from
 * AudioPlayerClient drive the lyric view, the cover rotation and the player view. The course panel
 * switches between a small entry button and the expanded list through HighlightAnimator sequences.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing

import tracker.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import anim.HighlightAnimator
import app.eventbus.EventBusHelper
import app.trade2.TradeHolder
import audio.player.AudioPlayerClient
import click.ThrottledClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.niangaomama.learn.databinding.LearnActivityMusicPlayingBinding
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import com.dorrotor.niangaomama.learn.v2.music.playing.widget.LearnMusicPlayerView
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.event.learn.LearnLikeMusicEvent
import music.EarlyMusicView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/learn/music/playing")
class LearnMusicPlayingActivity : BaseActivity(), EarlyMusicView {

    private lateinit var binding: LearnActivityMusicPlayingBinding
    /**
     * Shared player singleton, read for the current index, position and audio in updateRotation
     * and onAudioChange.
     */
    private var audioManager = AudioPlayerClient.getInstance()

    /**
     * contentId, relaId and expandCourse are filled by ARouter.inject in onCreate; onNewIntent
     * reads the same extra keys by hand.
     */
    @Autowired
    @JvmField var contentId = ""
    @Autowired
    @JvmField var relaId: Long = 0
    @Autowired
    @JvmField var expandCourse = false

    private var presenter: LearnMusicPlayingPresenter? = null
    var relatedCourses: List<EarlyMusicRelatedCourseBean>? = null
        private set

    /**
     * Reset on each new intent, so the folded-entry branch in showRelatedCourses can fire only on
     * the first course result per item.
     */
    private var coursesLoaded = false
    /**
     * Guard so updateRotation starts or clears the cover animation only when the state actually
     * changes, not on every event.
     */
    private var rotateAnimating = false
    /**
     * Disposes the pending lyrics request; replaced on each rebind and invoked in onDestroy.
     */
    private var lyricsDispose: (() -> Unit)? = null

    override fun setLoading(flag: Boolean) {
        // While flag is true, likeLayout is INVISIBLE rather than GONE, so it keeps its space and
        // the layout does not jump.
        binding.likeLayout.visibility = if (flag) View.INVISIBLE else View.VISIBLE
        binding.likeListLayout.visibility = if (!flag) View.VISIBLE else View.INVISIBLE
    }

    override fun setEmpty(flag: Boolean) {
        // The selected state of likeIcon is read back in initView to send the opposite value to
        // likeMusic.
        binding.likeIcon.isSelected = flag
    }

    override fun showRelatedCourses(courses: List<EarlyMusicRelatedCourseBean>) {
        val currentSize = CollectionUtils.sizeOf(courses)
        val showRelatedCourseButton = currentSize > 0
        // True until the guide flag is stored, which happens below the first time a non-empty
        // course list arrives.
        val shouldShowGuidePage = !SessionHelper.isLearnShowMusicGuide()

        relatedCourses = courses
        binding.courseView.pageName = pageName
        binding.courseView.pageTitle = currentTitle
        binding.courseView.refreshCourses(courses)

        // A count is shown only for two or more courses; e.g. 3 courses give "3" and the
        // multi-course background, while 1 course gives "" and the single background.
        val sizeText = if (currentSize > 1) currentSize.toString() else ""
        binding.courseCountText.text = sizeText
        binding.courseLabelText.setBackgroundResource(if (currentSize > 1) R.drawable.learn_bg_small_course else R.drawable.learn_bg_small_course_single)
        binding.smallCourseLayout.visibility = if (showRelatedCourseButton) View.VISIBLE else View.GONE
        updateRotation()

        // The first non-empty list ever plays the guide sequence. Otherwise, on the first result
        // for this item with expandCourse set, the list opens already expanded. In every other
        // case, including an empty list, only the entry button stays visible.
        if (shouldShowGuidePage && showRelatedCourseButton) {
            SessionHelper.setLearnShowMusicGuide(true)
            hideSideViews()
            startClickHints()
        } else if (!coursesLoaded && expandCourse && showRelatedCourseButton) {
            showFoldedEntry()
        } else {
            hideSideViews()
        }
        this.coursesLoaded = true
    }

    override fun showPage(page: Int) {

    }

    override fun isNavBarHidden(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LearnActivityMusicPlayingBinding.inflate(layoutInflater)
        // Inflation must happen before injection and initView, because every listener set up there
        // reaches through binding.
        setContentView(binding!!.getRoot())

        ARouter.getInstance().inject(this)
        // Registering before the load means playback and like events that arrive during loading
        // are already received.
        EventBusHelper.registerIfAbsent(this)

        presenter = LearnMusicPlayingPresenter(this)
        initView()
        bindTextMaxWidth()
        AnalyticsTracker.trackPageView(pageName, currentTitle)

        // bindCurrentBean reads whatever bean the presenter holds right after this call; if it
        // holds none yet, nothing is bound.
        this.presenter?.loadMusicBean(relaId, contentId)
        bindCurrentBean()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            this.relaId = intent.getLongExtra("relaId", 0)
            this.contentId = intent.getStringExtra("contentId") ?: ""
            this.presenter?.loadMusicBean(relaId, contentId)
            // Cleared so that the next showRelatedCourses treats the new item as a first load and
            // honours the new expandCourse extra.
            this.coursesLoaded = false
            this.expandCourse = intent.getBooleanExtra("expandCourse", false)
            bindCurrentBean()
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {

        binding!!.backButton.setOnClickListener { view: View? -> onCloseClick(view) }

        // Like toggles from the icon's current selected state, so a selected icon sends false
        // (unlike) and an unselected one sends true.
        val throttle = Runnable {
            val bean = presenter?.getMusicBean()
            if (null != bean) {
                presenter?.likeMusic(bean.courseId, bean.relaId, !binding!!.likeIcon.isSelected)
            }
        }
        RxHelper.throttleClick(throttle, binding!!.likeLayout)

        binding!!.likeListLayout.setOnClickListener(object: ThrottledClickListener(){
            override fun onThrottledClick(view: View?) {
                LearnRouter.buildMusicLikes().navigation(this@LearnMusicPlayingActivity)
            }
        })

        // Keeps the new-style lyric view paused and resumed in step with the player view's own
        // buttons.
        binding!!.playerView.playerResumeOrPause = (object : LearnMusicPlayerView.OnResumeOrPauseListener {
            override fun onResume() {
                binding!!.audioWordsNewLyrics.resume()
            }

            override fun onPause() {
                binding!!.audioWordsNewLyrics.pause()
            }
        })

        binding?.run {
            smallCourseLayout.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    if (!CollectionUtils.isCollectionEmpty(relatedCourses))
                        setCourseListExpanded(true)

                    AnalyticsTracker.trackClick(pageName, currentTitle, "课程")
                }
            })

            playCoverLayout.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    if (!CollectionUtils.isCollectionEmpty(relatedCourses))
                        setCourseListExpanded(true)
                }
            })

            courseView.setOnFoldListener {
                setCourseListExpanded(false)
            }

            // Called last so every panel view starts visible but at scale and alpha 0 before any
            // course data arrives.
            this@LearnMusicPlayingActivity.showControls()
        }
    }

    /**
     * Empty when no bean is loaded yet, so tracking calls made before loading send a blank title.
     */
    private val currentTitle: String
        get() = presenter?.getMusicBean()?.title.orEmpty()

    private val pageName: String
        get() = "早教音乐馆音频详情页"

    /**
     * 绑定当前Bean数据
     */
    @SuppressLint("CheckResult")
    private fun bindCurrentBean() {
        // Without a bean the whole method does nothing, including the four presenter loads at the
        // end.
        val bean = presenter?.getMusicBean()
        if (null != bean) {
            binding.playerView.setMusicBean(bean)
            binding.audioNameText.text = bean.title
            binding.audioNameText.isSelected = true
            binding.audioWordsContainer.visibility = if (bean.isWordsValid) View.VISIBLE else View.GONE
            // The title gets 250 dp when lyrics are valid and 300 dp otherwise, leaving room for
            // the lyrics container.
            binding.audioNameText.layoutParams.width = ScreenUtils.intDpToPx(if (bean.isWordsValid) 250 else 300)
            if (bean.isNewWordsValid) {
                binding.audioWordsOldContainer.visibility = View.GONE
                binding.audioWordsNewContainer.visibility = View.VISIBLE
                // Drops the previous item's lyric request so that a late response cannot overwrite
                // the new item's lyrics.
                lyricsDispose?.invoke()
                // The filter discards any result whose contentId differs from the bean that
                // started the request; errors are only printed.
                val lyricsRequest = LearnMusicDataManager.requireInstance()
                        .getLearnMusicLyricsByContentId(bean.contentId, bean.lyricOss)
                        .filter({ ossInfo: OssWordsInfo -> bean.contentId == (ossInfo.contentId) })
                        .subscribe({ ossInfo: OssWordsInfo ->
                            binding.audioWordsNewLyrics.applyLyrics(ossInfo.ossWords)
                        }, Throwable::printStackTrace)
                lyricsDispose = { lyricsRequest.dispose() }
            } else {
                binding.audioWordsOldContainer.visibility = View.VISIBLE
                binding.audioWordsNewContainer.visibility = View.GONE
                binding.audioWordsText.text = bean.lyric
            }
            // These four loads are repeated in onPaySuccess after a purchase.
            this.presenter?.loadRelatedCourse(bean.relaId)
            this.presenter?.loadLikeMusicCount()
            this.presenter?.loadLikeMusicStatus(bean.courseId, bean.relaId)
            this.presenter?.loadTrialStatus()
        }
    }

    private fun updateRotation() {
        // Only indices 3, 5, 9, 10 and 12 are acted on; any other index leaves the cover as it is.
        val index = audioManager.getCurrentIndex()
        if (index == 3 || index == 5) {
            if (rotateAnimating) {
                rotateAnimating = false
                binding.coverImage.clearAnimation()
            }
        } else if (index == 12) {
            if (!rotateAnimating) {
                rotateAnimating = true
                // The cover rotates only while the player reports index 12.
                binding.coverImage.startAnimation(rotateAnimation)
            }
        } else if (index == 9 || index == 10) {
            if (rotateAnimating) {
                rotateAnimating = false
                binding.coverImage.clearAnimation()
            }
        }
    }

    /**
     * Created on first use; one full turn around the view's centre every 4000 ms, at constant
     * speed and without end until clearAnimation.
     */
    private val rotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            this.interpolator = LinearInterpolator()
            duration = 4000
            repeatCount = Animation.INFINITE
            fillAfter = true
            fillBefore = false
        }
    }

    private fun showControls() {
        // Makes the three panel views VISIBLE but passes scale and alpha of 0 over 10 ms, so they
        // are laid out yet not seen.
        with(binding) {
            courseView.visibility = View.VISIBLE
            smallCourseLayout.visibility = View.VISIBLE
            playCoverLayout.visibility = View.VISIBLE
            HighlightAnimator.animate(courseView, smallCourseLayout, playCoverLayout)
                    .scale(0f, 0f)
                    .alpha(0f, 0f)
                    .duration(10)
                    .start()
        }
    }

    private fun setCourseListExpanded(expand: Boolean) {
        if (expand) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Shows the entry button and cover hotspot and zeroes the list; touch handling on courseView
     * is turned off once the animation stops.
     */
    private fun hideSideViews() {
        with(binding) {
            HighlightAnimator.animate(smallCourseLayout, playCoverLayout)
                    .scale(1f, 1f)
                    .alpha(1f, 1f)
                    .duration(10)
                    .andAnimate(courseView)
                    .scale(0f, 0f)
                    .alpha(0f, 0f)
                    .duration(10)
                    .onStop {
                        courseView.updateHandleTouch(false)
                    }
                    .start()
        }
    }

    /**
     * The opposite of hideSideViews: the list is shown at full size, the entry views are zeroed
     * and courseView takes touches.
     */
    private fun showFoldedEntry() {
        with(binding) {
            HighlightAnimator.animate(courseView)
                    .scale(1f, 1f)
                    .alpha(1f, 1f)
                    .duration(10)
                    .andAnimate(smallCourseLayout, playCoverLayout)
                    .scale(0f, 0f)
                    .alpha(0f, 0f)
                    .duration(10)
                    .onStop {
                        courseView.updateHandleTouch(true)
                    }
                    .start()
        }
    }

    /**
     * Entry views shrink from 1 to 0.8 and fade out in 100 ms, while the list eases from 1.1 to 1
     * scale and from 0 to 1 alpha over 400 ms.
     */
    private fun expand() {
        with(binding) {
            HighlightAnimator.animate(smallCourseLayout, playCoverLayout)
                    .scale(1f, 0.8f)
                    .alpha(1f, 0f)
                    .duration(100)
                    .andAnimate(courseView)
                    .scale(1.1f, 1.1f, 1.066f, 1.033f, 1f)
                    .alpha(0f, 0f, .33f, .66f, 1f)
                    .duration(400)
                    .onStop {
                        courseView.updateHandleTouch(true)
                    }
                    .start()
        }
    }

    /**
     * thenAnimate runs the second group after the first: the list fades and grows to 1.1 in 100
     * ms, then the entry views return from 0.8 to 1 in 300 ms.
     */
    private fun collapse() {
        with(binding) {
            HighlightAnimator.animate(courseView)
                    .scale(1f, 1.1f)
                    .alpha(1f, 0f)
                    .duration(100)
                    .thenAnimate(smallCourseLayout, playCoverLayout)
                    .scale(0.8f, 1f)
                    .alpha(0f, 1f)
                    .duration(300)
                    .onStop {
                        courseView.updateHandleTouch(false)
                    }
                    .start()
        }
    }

    /**
     * Guide timeline from the moment of the call: album hint at 1 s, list expands at 2 s, course
     * hint at 3 s, list collapses at 4 s.
     */
    private fun startClickHints() {
        binding.courseView.postDelayed(Runnable {
            playClickHint(binding.albumClickIcon)
        }, 1000L)
        binding.courseView.postDelayed(Runnable {
            expand()
        }, 2000L)
        binding.courseView.postDelayed(Runnable {
            playClickHint(binding.courseClickIcon)
        }, 3000L)
        binding.courseView.postDelayed(Runnable {
            collapse()
        }, 4000L)
    }

    private fun playClickHint(icon: ImageView) {
        icon.visibility = View.VISIBLE
        // Needs the icon's drawable to be an AnimationDrawable, otherwise the cast throws; the
        // animation plays once, and the icon is hidden again 1.5 s later.
        val drawable: AnimationDrawable = icon.drawable as AnimationDrawable
        drawable.setOneShot(true)
        if (!drawable.isRunning) {
            drawable.start()
        }
        icon.postDelayed(Runnable {
            icon.visibility = View.GONE
        }, 1500L)
    }

    /**
     * 播放状态变动事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        when (event.action) {
            // Only the new-style lyric view follows these actions; it is synced to the player
            // position read at the time of the event.
            2 -> binding.audioWordsNewLyrics.play(audioManager.getPosition().toInt())
            6 -> binding.audioWordsNewLyrics.seekTo(audioManager.getPosition().toInt())
            10 -> binding.audioWordsNewLyrics.pause()
            12 -> binding.audioWordsNewLyrics.resume()
            14 -> {
                // 当前音频与页面内容不一致时刷新页面
                val audioBean = audioManager.getCurrentAudio()
                // Reloads only when the playing audio differs from the item on screen, so events
                // for the same item do not rebind the page.
                if (audioBean != null && audioBean.contentId != presenter?.getMusicBean()?.contentId) {
                    presenter?.loadMusicById(audioBean.relationId, audioBean.contentId)
                    bindCurrentBean()
                }
            }
        }
        // Runs for every action, including ones not listed above.
        updateRotation()
        binding.playerView.onAudioChanged(event)
    }

    /**
     * 点赞音乐事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearnLikeMusic(event: LearnLikeMusicEvent) {
        val bean = presenter?.getMusicBean()
        // Applies only to the item on screen; events for other course or relation ids are ignored.
        if (null != bean && bean.courseId == event.courseId && bean.relaId == event.relaId) {
            this.setEmpty(event.isLike)
        }
    }

    /**
     * 支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(pay: TradeHolder) {
        // Other trades are ignored. For a matching trade the trial flag is cleared and the same
        // four loads as bindCurrentBean are repeated without rebinding the views.
        if (pay.hasPelroRiaTrade()) {
            this.presenter?.updateTrialState(false)
            val bean = presenter?.getMusicBean()
            if (null != bean) {
                presenter?.loadRelatedCourse(bean.relaId)
                presenter?.loadLikeMusicCount()
                presenter?.loadLikeMusicStatus(bean.courseId, bean.relaId)
                presenter?.loadTrialStatus()
            }
        }
    }

    private fun bindTextMaxWidth() {
        binding.audioWordsNewLyrics.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself first, so the width is taken from the first layout only; e.g.
                // left 40 and right 1040 give a max width of 1000f.
                binding.audioWordsNewLyrics.removeOnLayoutChangeListener(this)
                binding.audioWordsNewLyrics.setTextMaxWidth((right - left).toFloat())
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered first so that no event handler touches views that are released below.
        EventBusHelper.unregisterIfPresent(this)
        lyricsDispose?.invoke()
        lyricsDispose = null
        binding.coverImage.clearAnimation()
        binding.audioWordsNewLyrics.release()
    }

    fun onCloseClick(view: View?) {
        if (!this.isFinishing) {
            finish()
        }
    }
}
