/*
 * Shows a course detail page with description, video and product tabs. initPage sets up the page
 * and calls loadData, which shows loading and asks the presenter for level-3 data. The
 * showSeriesData callback fills the title, relabels tabs for unpurchased courses, opens the video
 * tab through refreshTabs and records a page view. refreshTabs marks the chosen tab, shows its
 * fragment through helper and, on the video tab, chains the one-time guides. Tab clicks and the
 * getters read the presenter's level3DataBean, so they see whatever the last load stored.
 */
package com.dorrotor.alnefen.learn.state3

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.alnefen.databinding.SeriesActivityLevel3Binding
import com.dorrotor.alnefen.learn.SeriesLevelBaseActivity
import com.ralvavan.niangaomama.R

import app.series.ui.ViewBackgrounds
import alnefen.fragment.SeriesLevel3FragmentHolder
import app.series.AlneFenView
import app.exposure2.Tracker.CommonTracker

@Route(path = "/seriesCourse/level3")
open class SeriesLevel3Activity : SeriesLevelBaseActivity(), AlneFenView {
    override fun getCourseId3(): String = "拼搭盒子课程详情页"

    override fun getSeriesId(): String = "拼搭盒子"

    /**
     * Router-injected extras; the -1 and default values are passed to the presenter unchanged when
     * the caller omits them.
     */
    @Autowired
    @JvmField
    var alneFenId: Long = -1
    @Autowired
    @JvmField
    var courseId: Long = -1
    @Autowired
    @JvmField
    var relaId: Long = -1
    @Autowired
    @JvmField
    var bizSymbol: String = "assembling_blocks"
    @Autowired
    @JvmField
    var bgResId: Int = 0

    /**
     * Created in initPage; loadData, the click handlers and the getters throw
     * UninitializedPropertyAccessException if used before that.
     */
    lateinit var mPresenter: SeriesLevel3Presenter
    var helper: SeriesLevel3FragmentHolder? = null
    private lateinit var bind: SeriesActivityLevel3Binding

    override fun getViewBinding(): ViewBinding {
        // Must run before getStatusView and bindClicks, which read bind.
        bind = SeriesActivityLevel3Binding.inflate(layoutInflater)
        return bind
    }

    override fun isStatusBarHidden(): Boolean = true

    override fun hasBackgroundAudio(): Boolean = false

    override fun getStatusView(): View = bind.content

    override fun getRetryAction(): Runnable = Runnable { loadData() }

    override fun initPage(savedInstanceState: Bundle?) {
        AudioPlayerManager.setSoundEnabled(false)
        ensureHelper()
        // On re-creation the fragment manager restores the old fragments, so they are removed and
        // the container starts empty.
        if (savedInstanceState != null) {
            helper?.removeAllFragments(supportFragmentManager)
        }
        createStatusController(true)
        ViewBackgrounds.clearBackgrounds(statusController)
        mPresenter = SeriesLevel3Presenter(this)
        attachContentView(bind.rootFrame)
        bindClicks()
        loadData()
    }

    open fun attachContentView(contentView: View) {
        mPresenter.setRandomBackground(contentView, bgResId)
    }

    fun loadData() {
        // Skipped when no status controller exists.
        statusController?.showLoading()
        mPresenter.loadLevel3Data(alneFenId, courseId, relaId, bizSymbol)
    }

    override fun showSeriesData(level3DataBean: AlneFenLevel3DataBean?) {
        showContent()
        // A null bean leaves the views untouched, but the page view is still tracked below.
        if (level3DataBean != null) {
            bind.tvCourseTitle.text = level3DataBean.title
            // Any hasBuy other than 1 counts as not purchased and relabels the video and product
            // tabs.
            if (level3DataBean.hasBuy != 1) {
                bind.tvCourseVideo.text = "免费试看"
                bind.tvShowProduct.text = "评论"
            }
            refreshTabs("course_video", level3DataBean)
        }
        CommonTracker.trackPageViewBuilder(
            CommonAppPageViewBean.Builder()
                .pageName(getCourseId3())
                .pageTitle(mPresenter.buildCourseTitle(level3DataBean))
                .payLessionsStatus(getPayStatus())
        )
    }

    override fun setCourseId(id: String?) {
        trackElementClick(id)
    }

    override fun setSeriesId(id: String?) {
        NLog.info("devlog", id)
        // The id is only logged; the call always reloads.
        loadData()
    }

    /**
     * With no data this yields the string "null", since toString is called on a null value.
     */
    override fun getLessonId(): String = mPresenter.level3DataBean?.relaId.toString()

    override fun getLessonTitle(): String? = mPresenter.level3DataBean?.title

    open fun addFragment(tag: String, level3DataBean: AlneFenLevel3DataBean) {
        helper?.showFragment(
            R.id.fl_container,
            tag,
            level3DataBean,
            supportFragmentManager,
            this
        )
    }

    fun refreshTabs(tag: String, data: AlneFenLevel3DataBean?) {
        if (data != null) {
            // The activity's bizSymbol overwrites the bean's before the fragment receives it.
            data.bizSymbol = bizSymbol
            // Only the tab whose tag matches is checked; the product tag comes from getProductTag,
            // so subclasses can change it.
            bind.tvPreparation.isChecked = tag == "course_description"
            bind.tvCourseVideo.isChecked = tag == "course_video"
            bind.tvShowProduct.isChecked = tag == getProductTag()
            addFragment(tag, data)
            if (tag == "course_video") {
                // Purchased courses in learning mode show the play-mode guide first, then the pause tip
                if (data.hasBuy == 1 && data.learningMode == 1 && !AppPreferences.AlneFenPrefs.isShowPlayModeGuide()) {
                    // A ViewStub can be inflated only once, so a second inflate before confirming
                    // throws and is swallowed here.
                    try {
                        val guideView = bind.playModeGuideStub.inflate()
                        guideView.visibility = View.VISIBLE
                        // Confirming records the guide as seen, hides it and then chains to the
                        // pause tip.
                        RxHelper.d(Runnable {
                            AppPreferences.AlneFenPrefs.setShowPlayModeGuide(true)
                            guideView.visibility = View.GONE
                            showTip()
                        }, guideView.findViewById<View>(R.id.tv_confirm))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showTip()
                }
            }
        }
    }

    fun bindClicks() {
        // Back taps closer than 1000 ms are ignored.
        RxHelper.throttleClickWithInterval(Runnable {
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            finish()
        }, 1000, bind.ivBack)
        RxHelper.d(Runnable {
            refreshTabs("course_description", mPresenter.level3DataBean)
            trackElementClick(bind.tvPreparation.text.toString())
        }, bind.tvPreparation)
        RxHelper.d(Runnable {
            refreshTabs("course_video", mPresenter.level3DataBean)
            trackElementClick(bind.tvCourseVideo.text.toString())
        }, bind.tvCourseVideo)
        RxHelper.d(Runnable {
            refreshTabs(getProductTag(), mPresenter.level3DataBean)
            trackElementClick(bind.tvShowProduct.text.toString())
        }, bind.tvShowProduct)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the helper and drops its fragments before releasing the sound effect player.
        helper?.clear()
        helper?.removeAllFragments(supportFragmentManager)
        AudioPlayerManager.releaseEffect()
    }

    open fun ensureHelper(): SeriesLevel3FragmentHolder {
        // Creates the holder on first call and returns the same one afterwards.
        return helper ?: SeriesLevel3FragmentHolder().also { helper = it }
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a 400 ms slide.
        overridePendingTransition(
            R.anim.base_slide_right_in_400,
            R.anim.base_slide_right_out_400
        )
    }

    override fun getPayStatus(): String? = mPresenter.level3DataBean?.buyStatus

    override fun getCourseTitle(): String {
        val data = mPresenter.level3DataBean
        if (data != null) {
            // Example: title "A" with hasBuy 1 gives "A_正式"; any other hasBuy gives "A_试听".
            return "${data.title}_${if (data.hasBuy == 1) "正式" else "试听"}"
        }
        return ""
    }

    open fun getProductTag(): String = "show_product"

    fun showTip() {
        try {
            // Shown once; tapping anywhere on the guide saves the flag and hides it.
            if (!AppPreferences.AlneFenPrefs.isVideoSingleClickPauseGuide()) {
                val guideView = bind.clickPauseGuideStub.inflate()
                guideView.visibility = View.VISIBLE
                RxHelper.d(Runnable {
                    AppPreferences.AlneFenPrefs.setVideoSingleClickPauseGuide(true)
                    guideView.visibility = View.GONE
                }, guideView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
