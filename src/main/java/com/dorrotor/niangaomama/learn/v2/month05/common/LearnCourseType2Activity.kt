/*
 * Abstract base screen for a course detail page with a video tab and a description tab, each shown
 * as a fragment in one shared container. onCreate inflates the layout, binds views, wires clicks
 * and only then creates the presenter. showVideo and showDesc create their fragment lazily, hide
 * whatever currentFragment holds, add or show the target by tag, and record it as currentFragment.
 * Subclasses supply the course data, page name, tab visibility, collect action and presenter, and
 * the presenter reports the like state back through showLikeState.
 */
package com.dorrotor.niangaomama.learn.v2.month05.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.jsbridge.NormalWebViewFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnGainStarView
import com.dorrotor.niangaomama.learn.v2.month05.common.fragment.LearnCourseType2DescFragment
import com.dorrotor.niangaomama.learn.v2.month05.common.fragment.LearnCourseType2VideoFragment
import com.dorrotor.niangaomama.learn.v2.month05.widget.HorizontalExpandAudioView
import com.ralvavan.niangaomama.R
import contract.CoursePresenter
import contract.CourseView
import tracker.AnalyticsTracker

abstract class LearnCourseType2Activity : BaseActivity(), CourseView {
    lateinit var llContent: LinearLayout
    lateinit var backImg: ImageView
    lateinit var likeContainer: LinearLayout
    lateinit var likeImg: ImageView
    lateinit var viewTabs: View
    lateinit var tabOneText: TextView
    lateinit var tabTwoText: TextView
    lateinit var gainStarView: LearnGainStarView
    var audioView: HorizontalExpandAudioView? = null
        private set

    lateinit var presenter: CoursePresenter
    /**
     * The fragment last shown by showVideo or showDesc, which both hide it first, so only one
     * tab's fragment stays visible.
     */
    var currentFragment: Fragment? = null
    var descFragment: LearnCourseType2DescFragment? = null
        private set
    var videoFragment: LearnCourseType2VideoFragment? = null
        private set

    abstract fun isTabsVisible(): Boolean
    abstract fun getCourseBean(): LearnCourseBean?
    abstract fun getCourseId(): String?

    abstract fun onCollect()

    abstract fun createPresenter(): CoursePresenter

    override fun isNavBarHidden() = true

    abstract fun getPageName(): String

    abstract fun getPlayCourseBuilder(): CommonPlayCourseBean.Builder?

    open fun onVideoPlayStateChanged(isPlay: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.learn_activity_course_detail_type_2)
        initView()
        initListener()
        // The presenter is created after the click handlers are attached, and the video listener
        // reads it, so nothing may call showVideo before onCreate finishes.
        presenter = createPresenter()
    }

    open fun initView() {
        llContent = findViewById(R.id.learn_activity_course_detail_type_2_content)
        backImg = findViewById(R.id.learn_activity_course_detail_type_2_back)
        likeContainer = findViewById(R.id.learn_activity_course_detail_type_2_like_container)
        likeImg = findViewById(R.id.learn_activity_course_detail_type_2_like_icon)
        viewTabs = findViewById(R.id.rl_tabs)
        tabOneText = findViewById(R.id.learn_activity_course_detail_tab_1_text)
        tabTwoText = findViewById(R.id.learn_activity_course_detail_tab_2_text)
        audioView = findViewById(R.id.view_audio)

        gainStarView = findViewById(R.id.learn_activity_course_detail_gain_star)

        // With the tabs hidden, the content gets a top margin of 12dp instead of 0; for example,
        // isTabsVisible() false gives GONE tabs and intDpToPx(12).
        viewTabs.visibility = if (isTabsVisible()) View.VISIBLE else View.GONE
        val layoutParams = llContent.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = ScreenUtils.intDpToPx(if (isTabsVisible()) 0 else 12)
        }
        // Setting the params again makes the view lay out with the changed margin.
        llContent.layoutParams = layoutParams

    }

    fun initListener() {
        // Each handler pairs a Runnable with the view it is attached to; this one logs a click
        // under getPageName() and then calls onCollect.
        RxHelper.setOnClick(Runnable {
            AnalyticsTracker.instance.trackClick(getPageName(),"收藏")
            onCollect()
        }, likeContainer)

        RxHelper.setOnClick(Runnable { finishIfAlive() }, backImg)

        // The first tab selects itself and shows the video, and the second tab selects itself and
        // shows the description.
        RxHelper.setOnClick(Runnable {
            selectTab(true)
            showVideo()
            AnalyticsTracker.instance.trackClick(getPageName(),"视频播放")
        }, tabOneText)

        RxHelper.setOnClick(Runnable {
            selectTab(false)
            AnalyticsTracker.instance.trackClick(getPageName(),"图文显示")
            showDescTab()
        }, tabTwoText)
    }

    /**
     * The like state is drawn as the icon's background rather than its image.
     */
    fun updateLikeIcon(isLiked: Boolean) {
        if (isLiked) {
            likeImg.setBackgroundResource(R.drawable.learn_activity_course_detail_like)
        } else {
            likeImg.setBackgroundResource(R.drawable.learn_activity_course_detail_unlike)
        }
    }

    /**
     * Exactly one tab label is marked selected, and true means the first (video) tab.
     */
    fun selectTab(isOne: Boolean) {
        tabOneText.isSelected = isOne
        tabTwoText.isSelected = !isOne
    }

    fun showDescTab() {
        showDesc(false)
    }

    // Shows the description fragment, reloading it for the current course when forced.
    fun showDesc(isForceUpdate: Boolean) {
        // The first call creates the fragment for the current course id, with a null id becoming
        // an empty string. Later calls reuse it and reload its URL only when forced.
        if (descFragment == null) {
            descFragment = LearnCourseType2DescFragment.newInstance(getCourseId() ?: "")
        } else if (isForceUpdate) {
            descFragment!!.updateUrl(getCourseId() ?: "")
        }
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        if (currentFragment != null) {
            beginTransaction.hide(currentFragment!!)
        }
        // The tag lookup tells whether the description fragment is already attached.
        val fragment = fragmentManager.findFragmentByTag("courseDesc")

        // The fragment is added only if no fragment carries the tag and the current one is not a
        // NormalWebViewFragment. If neither branch runs, nothing is shown, yet currentFragment
        // still becomes descFragment.
        if (fragment == null && currentFragment !is NormalWebViewFragment) {
            beginTransaction.add(
                R.id.learn_activity_course_detail_type_2_content_fragment,
                descFragment!!,
                "courseDesc"
            )
        } else if (fragment != null) {
            beginTransaction.show(fragment)
        }
        currentFragment = descFragment
        // commitNow applies the transaction at once, so the next tag lookup sees it. It is not
        // allowed after the state has been saved.
        beginTransaction.commitNow()
    }

    fun showVideo() {
        // The video fragment is built once, with the course bean and tracking builder available at
        // that moment, and later calls only hide and show it.
        if (videoFragment == null) {
            videoFragment = LearnCourseType2VideoFragment.newInstance(getCourseBean())
            videoFragment?.setTrackBuilder(getPlayCourseBuilder())
            // Resume and pause both notify the presenter and then the subclass hook with true or
            // false, while onPlay does nothing.
            videoFragment?.listener = (object : LearnCourseType2VideoFragment.VideoStateListener {
                override fun onResume() {
                    presenter.onVideoStateChanged()
                    onVideoPlayStateChanged(true)
                }

                override fun onPause() {
                    presenter.onVideoStateChanged()
                    onVideoPlayStateChanged(false)
                }

                override fun onPlay() {
                }
            })
        }
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        if (currentFragment != null) {
            beginTransaction.hide(currentFragment!!)
        }
        // If the fragment is found by its tag, it is shown again rather than added twice.
        val fragment = fragmentManager.findFragmentByTag("video")
        if (fragment == null) {
            beginTransaction.add(
                R.id.learn_activity_course_detail_type_2_content_fragment,
                videoFragment!!,
                "video"
            )
        } else {
            beginTransaction.show(fragment)
        }
        currentFragment = videoFragment
        // This commit runs later rather than at once, and it is not rejected after the state is
        // saved; such a change may be lost on restore.
        beginTransaction.commitAllowingStateLoss()
    }

    fun finishIfAlive() {
        // The isFinishing check keeps repeated back clicks from finishing twice, and RESULT_OK is
        // set before finish.
        if (!isFinishing) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The presenter reports the like state through this callback, which only swaps the icon.
     */
    override fun showLikeState(isLiked: Boolean) {
        updateLikeIcon(isLiked)
    }
}
