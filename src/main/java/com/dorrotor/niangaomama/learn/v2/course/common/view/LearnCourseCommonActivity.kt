/*
 * Runs a course-detail screen that pairs a scrollable course list with a content area, which swaps
 * between a video fragment and a document fragment. Subclasses supply the presenter, page title
 * and several yes/no switches, and may fill in the no-op hooks. List taps, tab taps and video
 * playback callbacks all end in applyCourse. It stores currentCourse, pushes it to whichever
 * fragments exist, shows the fragment for displayMode, refreshes the list and tells the presenter.
 * When a video finishes, the current course is found in the adapter list by subjectId plus
 * courseId and its progress is marked. Then a gain-star animation, a next-course hint or an
 * automatic move to the next unlocked course follows.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.LearnApi
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.dialog.LearnFreeShareDialog
import com.dorrotor.niangaomama.learn.v2.course.common.document.LearnCourseDocumentFragment
import com.dorrotor.niangaomama.learn.v2.course.common.fragment.LearnCourseVideoFragment
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.LearnCourseItemAdapter
import com.ralvavan.niangaomama.R
import app.cyrazo.BuyPromptDialog
import app.eventbus.EventBusHelper
import media.glide.ImageLoader
import app.learn.view.LearnCourseContract
import app.learn.view.LearnPageContract
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.ShareLinks
import app.trade2.TradeHolder
import tracker.AnalyticsTracker

/**
 * The LearnPageContract overrides (showMusic, showProgress, setLiked, showEmpty, hideEmpty) are
 * how the presenter writes back into this view; onClick routes taps on the header, tab, sign, buy
 * and like views.
 */
abstract class LearnCourseCommonActivity : BaseActivity(), LearnPageContract, View.OnClickListener {

    /**
     * Assigned by createPresenter in onCreate after initView, so view fields already exist when
     * the presenter starts calling back; being lateinit, any use before that throws.
     */
    lateinit var mPresenter: LearnCourseContract

    private lateinit var backImg: ImageView
    lateinit var tabOneText: TextView
    lateinit var tabTwoText: TextView
    private lateinit var courseMenuTop: LinearLayout
    private lateinit var courseMenuTopLike: LinearLayout
    private lateinit var likeImg: ImageView
    lateinit var viewLookLyric: LearnLookLyricView2

    private lateinit var courseItemRecycler: RecyclerView
    lateinit var mLearnCourseItemAdapter: LearnCourseItemAdapter

    lateinit var signImage: ImageView
    lateinit var ivBuy: ImageView

    private lateinit var gainStarView: LearnGainStarView
    private lateinit var nextCourseView: LearnNextCourseView

    lateinit var likeGuideViewStub: ViewStub
    var likeGuideView: View? = null

    lateinit var signGuideViewStub: ViewStub
    /**
     * Both guide views are only read here, in showMusic, and both are null-checked there, so the
     * divider is left alone until the sign guide exists and is visible.
     */
    var signGuideView: View? = null
    var signGuideDividerView: View? = null

    /**
     * The fragment last shown in the content container; showVideo and showDocument hide it before
     * showing the other one.
     */
    private var currentFragment: Fragment? = null
    /**
     * Created lazily on the first showDocument; applyCourse updates it only when it is non-null.
     */
    private var documentFragment: LearnCourseDocumentFragment? = null
    /**
     * Created lazily on the first showVideo, together with its playback listener.
     */
    var videoFragment: LearnCourseVideoFragment? = null
        private set

    /**
     * Written only in applyCourse; every lookup in the adapter list matches it by subjectId and
     * courseId, not by reference.
     */
    var currentCourse: LearnCourseBean? = null
        private set

    var favorite = false
    private var immersionBar: ImmersionBar? = null

    val tag: String = "LearnCourseCommonActivity"

    private val videoMode = 1
    val docMode = 2
    /**
     * Starts in video mode; switchDisplayMode changes it and applyCourse reads it to choose which
     * fragment to show.
     */
    private var displayMode = videoMode

    abstract fun createPresenter(): LearnCourseContract

    override fun isNavBarHidden(): Boolean = true

    abstract fun isMenuTopVisible(): Boolean

    abstract fun pageTitle(): String?

    private var nextCourseListener =
        object : LearnNextCourseView.FunListener {
            override fun onReplyClicked() {
            }

            override fun onNextClicked() {
                // 跳转下一节课程
                selectNextCourse()
            }

            // Same path as onNextClicked, so the hint still moves on when nobody taps it.
            override fun onTimeout() {
                // 跳转下一节课程
                selectNextCourse()
            }
        }

    /**
     * Attached to videoFragment when showVideo first creates it; these callbacks drive progress
     * marking and auto-advance.
     */
    private var videoFragmentListener =
        object : LearnCourseVideoFragment.PlaybackListener {

            override fun onPlayUrlReady() {
                onVideoGoNext()
            }

            // the video's share icon (iv_share_friend)
            override fun onRetry() {
                onShareClick()
            }

            override fun onPlayCompleted() {
                // The presenter is told about the finished course before the list is updated.
                currentCourse?.let { mPresenter.showCourse(it) }

                val courseList = mLearnCourseItemAdapter.getCourseList()
                // 当前课程在列表中的位置
                var index = 0
                // After the loop, index is the position of currentCourse; if nothing matches, the
                // loop runs out with index equal to courseList.size.
                var isNeedGainStart = false
                for (courseBean in courseList) {
                    if (currentCourse != null && courseBean.subjectId == currentCourse?.subjectId) {
                        if (currentCourse != null && courseBean.courseId == currentCourse?.courseId) {
                            // Progress is written only the first time, so replaying a course that
                            // already has progress 2 leaves isNeedGainStart false and no star
                            // animation plays.
                            if (courseBean.courseProgress != 2) {
                                // 有 star
                                isNeedGainStart = true
                                // 修改状态
                                courseBean.courseProgress = 2
                            }
                            break
                        }
                    }
                    index++
                }

                // Example: 4 courses with the current one at position 3 gives 3 + 1 == 4, so it is
                // the last.
                val isLastCourse = (index + 1 == courseList.size)
                // Only phaseType 2 courses take the star or hint path; all others auto-advance
                // after a delay.
                if (currentCourse != null && currentCourse?.phaseType == 2) {
                    // 有得 star 显示得 star，否则显示除了最后一节显示继续学习
                    if (isNeedGainStart && isGainStarEnabled()) {
                        playGainStarThenNext(isLastCourse)
                    } else {
                        if (isLastCourse) {
                            // On the last course nothing advances; the video fragment's next view
                            // appears only if the subclass allows it.
                            playVideoIfReady()
                        } else {
                            // 显示下一节 star 进度
                            showNextCourseHint(false)
                        }
                    }
                } else {
                    if (isLastCourse) {
                        playVideoIfReady()
                    } else {
                        // 正常继续学习
                        MainThreadUtils
                                .getMainHandler()
                                .postDelayed(
                                        {
                                            // The runnable may fire two seconds later, after the
                                            // activity has finished, so it returns without
                                            // touching views.
                                            if (isFinishing || isDestroyed) return@postDelayed
                                            // Hides a hint that may still be on screen before the
                                            // next course loads.
                                            if (nextCourseView.visibility == View.VISIBLE) {
                                                nextCourseView.visibility = View.GONE
                                            }
                                            selectNextCourse()
                                        },
                                        (2 * 1000).toLong()
                                )
                    }
                }
            }

            // Marks the current course with progress 2 without any star animation, then moves
            // straight to the next entry.
            override fun onSubjectNext() {
                currentCourse?.let { mPresenter.showCourse(it) }
                val courseList = mLearnCourseItemAdapter.getCourseList()
                for (courseBean in courseList) {
                    if (currentCourse != null && courseBean.subjectId == currentCourse?.subjectId) {
                        if (currentCourse != null && courseBean.courseId == currentCourse?.courseId) {
                            courseBean.courseProgress = 2
                            // 跳出循环
                            break
                        }
                    }
                }
                // 自动播放下一条
                if (courseList.size > 0) {
                    var index = 0
                    for (v in courseList) {
                        if (currentCourse != null && v.subjectId == currentCourse?.subjectId) {
                            if (currentCourse != null && v.courseId == currentCourse?.courseId) {
                                break
                            }
                        }
                        index++
                    }

                    // Uses >= rather than ==, so when currentCourse is not found (index == size)
                    // this also counts as the last course; for example size 3 with no match gives
                    // 4 >= 3.
                    val isLastCourse = (index + 1 >= courseList.size)
                    if (isLastCourse) {
                        // 没有下一条了
                        onLastCourse(true)
                    } else {
                        // 开始播放下一条
                        currentCourse?.isSelected = false
                        // Takes index + 1 directly, without the isLock check that selectNextCourse
                        // performs.
                        val nextCourse = courseList[index + 1]
                        nextCourse.isSelected = true
                        // restart = true makes applyCourse call seekToStart and skip its own
                        // startPlay call.
                        applyCourse(nextCourse, true, true)
                    }
                }
            }

            // Sends false to onLastCourse, whereas the end of onSubjectNext sends true.
            override fun onPlayError() {
                // 没有下一条了
                onLastCourse(false)
            }

            override fun onCourseNext() {
                // 跳转下一节课程
                selectNextCourse()
            }

            override fun onSubjectReplay() {
                // 选中第一节课程
                val courseList = mLearnCourseItemAdapter.getCourseList()
                courseList.forEach { courseBean -> courseBean.isSelected = false }
                // Always selects the first entry, whether or not it is locked, and loads it
                // without auto-play.
                courseList[0].isSelected = true
                selectCourse(courseList[0], false)
            }

            override fun onStart() {}
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_activity_course_detail)
        // Registration lets onPaySuccess receive TradeHolder events; onDestroy unregisters.
        EventBusHelper.registerIfAbsent(this)
        initView()
        initImmersionBar()

        mPresenter = createPresenter()
        mPresenter.showLoading()
    }

    fun initView() {
        backImg = findViewById(R.id.learn_activity_course_detail_back)
        tabOneText = findViewById(R.id.learn_activity_course_detail_tab_1_text)
        tabTwoText = findViewById(R.id.learn_activity_course_detail_tab_2_text)
        likeGuideViewStub = findViewById(R.id.learn_activity_course_detail_like_guide)
        signGuideViewStub = findViewById(R.id.learn_activity_course_detail_sign_guide)
        signImage = findViewById(R.id.iv_learn_activity_course_detail_course_sign)
        ivBuy = findViewById(R.id.iv_buy)
        viewLookLyric = findViewById(R.id.view_look_lyric2)
        courseMenuTop = findViewById(R.id.learn_activity_course_detail_menu_top)
        courseMenuTopLike = findViewById(R.id.learn_activity_course_detail_menu_top_like)
        likeImg = findViewById(R.id.learn_activity_course_detail_menu_top_like_img)
        courseItemRecycler = findViewById(R.id.learn_activity_course_detail_menu_items)
        gainStarView = findViewById(R.id.learn_activity_course_detail_gain_star)
        nextCourseView = findViewById(R.id.learn_activity_course_detail_next_course)

        // The next-course view reports its buttons and timeout through nextCourseListener.
        nextCourseView.funListener = nextCourseListener
        backImg.setOnClickListener(this)
        tabOneText.setOnClickListener(this)
        tabTwoText.setOnClickListener(this)
        signImage.setOnClickListener(this)
        ivBuy.setOnClickListener(this)
        courseMenuTopLike.setOnClickListener(this)

        ImageLoader.with(this)
                .load(R.drawable.learn_activity_course_detail_sign_bg3)
                .into(signImage)

        mLearnCourseItemAdapter = LearnCourseItemAdapter(object : LearnCourseItemAdapter.ClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onCourseClick(learnCourseBean: LearnCourseBean) {
                // Locked courses open the purchase prompt; tapping the course that is already
                // selected does nothing.
                if (learnCourseBean.isLock()) {
                    showFeedback()
                } else if (!learnCourseBean.isSelected) {
                    // Clears every selection flag first, so only the tapped entry is marked before
                    // the full list refresh.
                    mLearnCourseItemAdapter.getCourseList().forEach { courseBean -> courseBean.isSelected = false }
                    learnCourseBean.isSelected = true
                    mLearnCourseItemAdapter.notifyDataSetChanged()
                    // selectCourse passes false on as autoPlay, so a tapped course is loaded but
                    // not started.
                    selectCourse(learnCourseBean, false)
                    // 埋点
                    AnalyticsTracker.trackClick(pageTitle(), learnCourseBean.itemText)
                }
            }
        })
        val manager = LinearLayoutManager(this)
        courseItemRecycler.layoutManager = manager
        courseItemRecycler.adapter = mLearnCourseItemAdapter

        // Uses INVISIBLE rather than GONE, so the menu keeps its space when hidden.
        setMenuTopVisible(isMenuTopVisible())

        viewLookLyric.pageName = "早教学习课程详情页"
        // A null page title becomes an empty string.
        viewLookLyric.pageTitle = pageTitle() ?: ""
    }

    override fun initImmersionBar() {
        // Keeps one ImmersionBar instance across repeated calls.
        if (immersionBar == null) immersionBar = ImmersionBar.with(this)
        immersionBar
                ?.transparentStatusBar()
                ?.fitsSystemWindows(false)
                ?.statusBarDarkFont(false)
                ?.statusBarColor(R.color.base_transparent)
                ?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar = null
        EventBusHelper.unregisterIfPresent(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs whenever the activity comes back from being stopped, clearing the loading state
        // that onCreate or onPaySuccess started.
        mPresenter.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: TradeHolder) {
        // Delivered on the main thread, so the presenter may update views here; other TradeHolder
        // events are ignored.
        if (event.hasPelroRiaTrade()) {
            // 设置不是fav
            mPresenter.setFavorite(false)
            mPresenter.showLoading()
        }
    }

    // 展示音乐歌词
    override fun showMusic(list: List<LearnMusicBean>?) {
        viewLookLyric.updateLyricVisibility(list)
        // The divider under the sign guide follows the lyric view's visibility, but only while the
        // sign guide is showing.
        if (signGuideView != null && signGuideView?.visibility == View.VISIBLE) {
            val visible = (viewLookLyric.visibility == View.VISIBLE)
            signGuideDividerView?.visibility =
                    if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
    }

    // 展示进度
    override fun showProgress(signCountMap: Map<Long, Int>) {
        // Sign counts keyed by Long id go to the adapter, which redraws the list.
        mLearnCourseItemAdapter.updateSignCounts(signCountMap)
    }

    override fun showEmpty() {}
    override fun hideEmpty() {}

    override fun setLiked(isLiked: Boolean) {
        likeImg.setImageResource(if (isLiked) R.drawable.learn_activity_course_detail_like else R.drawable.learn_activity_course_detail_unlike)
    }

    fun setMenuTopVisible(isVisible: Boolean) {
        courseMenuTop.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(view: View?) {
        // A null view has no id, so no branch runs.
        when (view?.id) {
            R.id.learn_activity_course_detail_back -> onBackClick()
            R.id.learn_activity_course_detail_tab_1_text -> switchDisplayMode(videoMode)
            R.id.learn_activity_course_detail_tab_2_text -> switchDisplayMode(docMode)
            R.id.learn_activity_course_detail_menu_top_like -> onLikeClick()
            R.id.iv_learn_activity_course_detail_course_sign -> onSignClick()
            R.id.iv_buy -> startBuy()
        }
    }

    open fun onBackClick() {
        if (!isFinishing) finish()
    }

    //购买入口
    @SuppressLint("CheckResult")
    fun startBuy() {
        AnalyticsTracker.trackClick(pageTitle(), "购买课程")

        // Navigation happens only when the status check emits true; an error is just printed and
        // nothing else happens.
        LearnApi.getInstance().checkUserStatus(UserPrefs.getUserId())
            .subscribe( {
                if (it) {
                    // 调到付费页
                    LearnRouter.buildPaymentConfirmation("H5_cc_90f79205920040328aa55b9537befc63").navigation()
                }
            }, {
                it.printStackTrace()
            })
    }

    fun showShareDialog(showBean: LearnCourseBean) {
        // Example: itemText "X" gives itemName "《X》"; an empty itemText gives "", so the title
        // reads without brackets.
        val itemName = if (showBean.itemText.isNotEmpty()) "《" + showBean.itemText + "》" else ""
        val title = "跟我一起玩亲子游戏" + itemName + ",我家宝宝很爱玩"
        val desc = StringBuilder()
        desc.append(itemName + "这个游戏很精彩，请你来免费听～")
        // The share link is built from the user id plus the course's courseId and subjectId.
        val link = ShareLinks.buildFreeShareLink(UserPrefs.getUserId(this), showBean.courseId, showBean.subjectId)
        LearnFreeShareDialog(this, title, desc.toString(), link).show()
    }

    open fun switchDisplayMode(mode: Int) {
        // Picking the mode already active returns early, so no switch and no tracking happen.
        if (displayMode == mode) return
        displayMode = mode
        val isYes = (displayMode == videoMode)
        tabOneText.isSelected = isYes
        tabTwoText.isSelected = !isYes
        // With no course yet only the tabs change; the matching fragment appears on the next
        // applyCourse.
        val bean = currentCourse

        if (bean != null) {
            if (isYes) {
                showVideo(bean)
            } else {
                showDocument(bean)
            }
        }

        AnalyticsTracker.trackClick(subjectName(), "图文显示")
    }

    abstract fun isGainStarEnabled(): Boolean

    fun subjectName(): String? {
        // Null if the presenter has no subject or any link in the chain is null.
        return mPresenter.getSubject()?.indexRes?.subjectName
    }

    open fun showDocument(bean: LearnCourseBean) {
        // Built once from the first bean; later courses reach it through setCourseBean in
        // applyCourse.
        if (documentFragment == null) {
            documentFragment = LearnCourseDocumentFragment.newInstance(bean)
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let {
            transaction.hide(it)
        }
        // After the first add the fragment is found again by its tag and just shown.
        val fragment = fragmentManager.findFragmentByTag("courseDocument")
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            // Prevents adding the document fragment again while it is already the current one.
            if (currentFragment !is LearnCourseDocumentFragment) {
                documentFragment?.let {
                    transaction.add(R.id.learn_activity_course_detail_course_content, it, "courseDocument")
                }
            }
        }
        currentFragment = documentFragment
        // commitNow runs the transaction at once, so the tag lookup on the next call finds the
        // fragment.
        transaction.commitNowAllowingStateLoss()
    }

    open fun showVideo(bean: LearnCourseBean) {
        if (videoFragment == null) {
            // Created once, given the first course without restart, and wired to the playback
            // listener.
            videoFragment = LearnCourseVideoFragment.create()
            videoFragment?.updateCourse(false, bean, false)
            videoFragment?.playbackListener = videoFragmentListener
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let {
            transaction.hide(it)
        }
        val fragment = fragmentManager.findFragmentByTag("video")
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.learn_activity_course_detail_course_content, videoFragment ?: Fragment(), "video")
        }
        currentFragment = videoFragment
        // Unlike showDocument, this commit is queued rather than run at once.
        transaction.commitAllowingStateLoss()
    }

    open fun selectCourse(bean: LearnCourseBean, isWithAnimation: Boolean) {
        // isWithAnimation is passed on as autoPlay, with restart off.
        applyCourse(bean, isWithAnimation, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun applyCourse(bean: LearnCourseBean, autoPlay: Boolean, restart: Boolean) {
        // Stored first, because showVideo, showDocument and the later callbacks all read
        // currentCourse.
        currentCourse = bean

        // 刷新视频信息
        videoFragment?.updateCourse(true, bean, restart)
        documentFragment?.setCourseBean(bean)
        // 切换资源
        if (displayMode == videoMode) {
            showVideo(bean)
        } else {
            showDocument(bean)
        }
        val isYes = (displayMode == videoMode)
        tabOneText.isSelected = isYes
        tabTwoText.isSelected = !isYes
        // Runs after the fragment is shown, so the seek acts on the fragment that is now visible.
        if (restart) {
            videoFragment?.seekToStart()
        }

        // 更新列表状态
        mLearnCourseItemAdapter.notifyDataSetChanged()

        // 开始播放
        if (displayMode == videoMode && autoPlay && !restart) {
            videoFragment?.startPlay()
        }

        // The presenter hears about the change last, after the view is updated.
        mPresenter.onCourseChanged(bean)
    }

    // 播放得星，并选择下一节课程
    fun playGainStarThenNext(isLastCourse: Boolean) {
        // When the video is not playing, the activity's own star view animates; otherwise the
        // fragment shows the stars. Both then follow the same last-course or hint step.
        if (videoFragment?.isVideoPlaying() == false) {
            gainStarView.callBackListener = (object : LearnGainStarView.CallBackListener {
                override fun onFinished() {
                    if (isLastCourse) {
                        playVideoIfReady()
                    } else {
                        showNextCourseHint(true)
                    }
                }
            })
            gainStarView.playAnimation()
        } else {
            videoFragment?.onGainStarReady {
                if (isLastCourse) {
                    playVideoIfReady()
                } else {
                    showNextCourseHint(true)
                }
            }
        }
    }

    fun showNextCourseHint(isSameVideo: Boolean) {
        // Subclass gate; when it is false the hint is skipped and the next course is picked after
        // two seconds.
        if (isNextHintReady()) {
            val courseList = mLearnCourseItemAdapter.getCourseList()

            // star
            var starCount = 0
            var totalStarCount = 0
            if (courseList.size > 0) {
                courseList.forEach { courseBean ->
                    if (courseBean.phaseType == 2) {
                        starCount++
                        if (courseBean.courseProgress == 2) {
                            totalStarCount++
                        }
                    }
                }
            }

            // When the video is playing the fragment shows the info itself; otherwise
            // nextCourseView does.
            val isFullScreen = (videoFragment?.isVideoPlaying() == true)

            // 刷新能力项
            val abilityText = buildAbilityText(currentCourse)
            // abilityText is null only when currentCourse is null; the stars are still shown in
            // that case.
            abilityText?.let {
                if (isFullScreen) {
                    videoFragment?.updateCourseInfo(it, totalStarCount, isSameVideo, starCount)
                } else {
                    nextCourseView.setContentText(it)
                }
            }

            if (!isFullScreen) {
                nextCourseView.showStars(totalStarCount, isSameVideo, starCount)
            }
        } else {
            MainThreadUtils
                    .getMainHandler()
                    .postDelayed({ if (!isFinishing && !isDestroyed) selectNextCourse() }, (2 * 1000).toLong())
        }
    }

    // 选择下一节课程
    fun selectNextCourse() {
        val courseList = mLearnCourseItemAdapter.getCourseList()
        if (courseList.size > 0) {
            // Stays -1 when currentCourse is not in the list, so the search below starts from
            // position 0.
            var index = -1
            run loop@{
                courseList.forEachIndexed { i, course ->
                    if (currentCourse != null && course.subjectId == currentCourse?.subjectId) {
                        if (currentCourse != null && course.courseId == currentCourse?.courseId) {
                            index = i
                            // Leaves the run block, which stops the forEachIndexed loop at the
                            // first match.
                            return@loop
                        }
                    }
                }
            }

            currentCourse?.isSelected = false
            var found: LearnCourseBean? = null
            // Example: list [A, B locked, C] with A current gives index 0; B is skipped and C is
            // selected and auto-played.
            for (i in index + 1 until courseList.size) {
                if (!courseList[i].isLock()) {
                    found = courseList[i]
                    break
                }
            }

            // If no unlocked course follows, nothing new is selected.
            found?.let {
                it.isSelected = true
                selectCourse(it, true)
            }
        }
    }

    fun showFeedback() {
        val dialog = BuyPromptDialog(this, "H5_cc_90f79205920040328aa55b9537befc63")
        dialog.setCourseId("早教学习课程详情页")
        dialog.setCourseName(subjectName())
        dialog.show()
    }

    /**
     * Colours only the first occurrence of ability inside abilityTemplate. Example: template
     * "Trains focus" with ability "focus" gives start 7 and end 12. A template without the ability
     * is returned as plain text.
     */
    fun buildAbilityText(bean: LearnCourseBean?): CharSequence? {
        if (bean != null) {
            if (bean.abilityTemplate.contains(bean.ability)) {
                val start = bean.abilityTemplate.indexOf(bean.ability)
                val end = start + bean.ability.length
                val spanString = SpannableString(bean.abilityTemplate)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#ffc800"))
                spanString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                return spanString
            }
            return bean.abilityTemplate
        }
        return null
    }

    // No-op by default; subclass overrides as needed
    open fun onLikeClick() {}

    // No-op by default; subclass overrides as needed
    open fun onSignClick() {}

    // No-op by default; subclass overrides as needed
    open fun onShareClick() {}

    // No-op by default; subclass overrides as needed
    open fun onVideoGoNext() {}

    // No-op by default; subclass overrides as needed
    open fun onLastCourse(isAlreadyFinished: Boolean) {}

    /**
     * Decides whether showNextCourseHint shows the star hint or simply advances after a delay.
     */
    abstract fun isNextHintReady(): Boolean

    abstract fun canPlayVideoNext(): Boolean

    fun playVideoIfReady() {
        // Shows the video fragment's next view only when the subclass allows it; otherwise the
        // last course simply stays put.
        if (canPlayVideoNext()) videoFragment?.showNextView()
    }

}
