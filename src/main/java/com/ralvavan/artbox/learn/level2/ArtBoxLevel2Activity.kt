/*
 * Art-box level-2 course page, reached through the route path. It reads a biz symbol and a JSON
 * level-1 bean from the intent, and lazily creates a stage fragment switcher and the art-box
 * presenter. When a course is selected it shows that course's stage and restarts background audio.
 * showRevertToParentData stores the returned data on the presenter, sets the buy and work buttons
 * from the purchase state, and then calls refreshLevels to redraw the teacher-reply and medal
 * badges. EventBus handlers on the main thread adjust the medal count and pass events to the
 * cached stage fragment.
 */
package com.ralvavan.artbox.learn.level2

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.state2.SeriesLevel2Activity
import com.dorrotor.alnefen.learn.state2.SeriesLevel2Presenter
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData
import com.ralvavan.artbox.databinding.ArtboxActivityLevel2Binding
import com.ralvavan.artbox.learn.level2.fragment.ArtBoxLevel2StageFragment
import com.ralvavan.niangaomama.R

import org.greenrobot.eventbus.Subscribe
import app.levels.LevelView
import org.greenrobot.eventbus.ThreadMode
import app.stage.StageFragmentSwitcher
import series.level2.switcher.Level2FragmentSwitcher
import timeline.TimelineSlot

@Route(path = "/artbox/level2")
class ArtBoxLevel2Activity : SeriesLevel2Activity(), LevelView {

    override fun getCourseId3(): String {
        return "艺术盒子课程列表页"
    }

    /**
     * These LevelView methods hand off to base-class methods with the same roles.
     */
    override fun updateToggleState(isOn: Boolean) = selectAdjacentCourse(isOn)

    override fun trackClick(elementName: String?) = reportClick(elementName)

    override fun trackCourseClick(elementName: String?, lessonId: String?, lessonName: String?) =
        trackItemClick(elementName, lessonId, lessonName)

    override fun getPayLessonsStatus(): String? = getPayStatus()

    override fun onRevertData(data: SeriesLevel2RevertToParentData?) = showRevertToParentData(data)

    override fun getSwitchDrawableIds(): Array<Int> {
        return arrayOf(R.drawable.artbox_bg_music_on, R.drawable.artbox_bg_music_off)
    }

    protected override fun hasBackgroundAudio(): Boolean {
        return true
    }

    override fun getMyWorkLabel(): String? {
        return "我的画册"
    }

    override fun getBabyWorkLabel(): String? {
        return "宝宝画展"
    }

    /**
     * Assigned in getViewBinding; refreshLevels and showRevertToParentData read it, so they must
     * run after inflation or the lateinit access throws.
     */
    lateinit var bind: ArtboxActivityLevel2Binding

    override fun getViewBinding(): ViewBinding {
        bind = ArtboxActivityLevel2Binding.inflate(layoutInflater)
        return bind
    }

    /**
     * selectCourse casts this helper to StageFragmentSwitcher, so it relies on the helper being
     * the kind created here.
     */
    override fun getOrCreateFragmentHelper(): Level2FragmentSwitcher? {
        if (null == fragmentHelper) {
            fragmentHelper = StageFragmentSwitcher()
        }
        return fragmentHelper
    }

    override fun getOrCreatePresenter(): SeriesLevel2Presenter? {
        if (null == presenter) {
            presenter = ArtBoxLevel2Presenter(this)
        }
        return presenter
    }

    /**
     * Null when the presenter is unset or of another type, so callers fall back to their defaults.
     */
    val artBoxPresenter: ArtBoxLevel2Presenter?
        get() {
            if (presenter is ArtBoxLevel2Presenter) {
                return presenter as ArtBoxLevel2Presenter
            }
            return null
        }

    /**
     * A null intent leaves bizSymbol and level1Bean unchanged.
     */
    override fun handleIntent(intent: Intent?) {
        if (null != intent) {
            bizSymbol = intent.getStringExtra("bizSymbol")
            level1Bean = JsonUtils.fromJson2(
                intent.getStringExtra("level1Bean"), AlneFenLevel1Bean::class.java
            )
        }
    }

    /**
     * The teacher message's itemId comes first, then the current course id, then -1 when neither
     * exists.
     */
    override fun getCourseId(): Long {
        artBoxPresenter?.teacherMessage?.let { message ->

            return message.itemId
        }

        currentCourse?.let {
            return it.courseId
        }

        return -1
    }

    override fun getDefaultCourseId(): Long {
        artBoxPresenter?.teacherMessage?.let { message ->
            return message.subItemId
        }
        return -1
    }

    /**
     * currentCourse is set before the stage is shown, so getCourseId already returns the new
     * course while the stage loads.
     */
    override fun selectCourse(selectItem: AlneFenLevel1CourseBean) {
        currentCourse = selectItem
        (fragmentHelper as StageFragmentSwitcher).showStage(
            this, R.id.content, selectItem, supportFragmentManager
        )
        AudioPlayerManager.playBackground(this@ArtBoxLevel2Activity, getPlayPageId())
    }
    override fun refreshLevels() {
        artBoxPresenter?.let { presenter ->
            val unReadCount = presenter.teacherMessage?.unReadCount ?: 0L
            // An unread count of 5 shows "5", and 100 or more shows "99+". The dialog is requested
            // on every refresh that finds unread messages.
            if (unReadCount > 0) {
                bind.teacherReplyLay.visibility = View.VISIBLE
                bind.ivMessageIcon.visibility = View.VISIBLE
                bind.tvArtboxTeacherReply.text =
                    if (unReadCount < 100) unReadCount.toString() else "99+"

                presenter.showTeacherMessageDialog(this)
            } else {
                bind.teacherReplyLay.visibility = View.GONE
            }

            val medal = presenter.revertData?.medal ?: 0
            // 1000 or more shows "999+"; zero or a negative value hides the medal area.
            if (medal > 0) {
                babyInfoMedalLay?.visibility = View.VISIBLE
                babyMedalCount?.text = if (medal < 1000) medal.toString() else "999+"
            } else {
                babyInfoMedalLay?.visibility = View.GONE
            }
        }

    }
    override fun showRevertToParentData(data: SeriesLevel2RevertToParentData?) {
        // The let block runs only for non-null data, but refreshLevels below runs in every case.
        presenter?.revertData = data

        presenter?.revertData?.let { data ->
            topButtonLay?.visibility = View.VISIBLE
            presenter?.loadTeacherReply(level1Bean, bizSymbol)
            presenter?.needRefresh = true
            mode = data.hasBuy
            // hasBuy 1 counts as bought. The buy area then shows the claim label only when hasGet
            // is 0 or 1, and is otherwise made invisible, which keeps its space. Any other hasBuy
            // value shows the buy label and the gallery icon.
            if (mode == 1) {
                if (data.hasGet == 0 || data.hasGet == 1) {
                    buyCourseLay?.visibility = View.VISIBLE
                    tvBuyCourse?.text = "领取教具"
                } else {
                    buyCourseLay?.visibility = View.INVISIBLE
                }
                tvMyWorkText?.text = "我的画册"
                bind.babyProductIv.setBackgroundResource(R.drawable.artbox_level2_baby_product_icon)
            } else {
                buyCourseLay?.visibility = View.VISIBLE
                tvBuyCourse?.text = "购买课程"
                tvMyWorkText?.text = "宝宝画展"
                bind.babyProductIv.setBackgroundResource(R.drawable.artbox_baby_gallery_icon)
            }

            // 展示课程标签
            val showTag = !data.marketingTag.isNullOrBlank() && mode == 0
            tvBuyCourseTip?.visibility = if (showTag) View.VISIBLE else View.GONE
            if (showTag) tvBuyCourseTip?.text = data.marketingTag
        }

        refreshLevels()

    }
    override fun onDataRefreshed(isFirstActivity: Boolean) {
        refreshLevels()
    }

    //region 事件监听

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onPostChangeEvent(event: TimelineSlot) {
        // Only events with priority 1 are handled. The stage fragment is told first, then the
        // stored medal count goes up by one for the first mode, down by one for the second, and
        // stays the same otherwise. Exceptions are printed and swallowed.
        try {
            val priority = event.priority
            if (priority == null) {
                return
            }
            if (priority != 1) {
                return
            }
            val helper: Fragment? = fragmentHelper?.getCachedFragment()
            if (helper is ArtBoxLevel2StageFragment) {
                helper.onMedalChanged(event)
            }

            val bean = presenter?.revertData

            bean?.also {
                if (event.isFirstMode) {
                    bean.medal = bean.medal + 1
                } else if (event.isSecondMode) {
                    bean.medal = bean.medal - 1
                }
            }
            refreshLevels()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onRefreshCourseListEvent(event: AlneFenRefreshEvent?) {
        try {
            // The event is passed on only when the cached fragment is an art-box stage fragment.
            val helper: Fragment? = fragmentHelper?.getCachedFragment()
            if (helper is ArtBoxLevel2StageFragment) {
                helper.onCourseRefreshEvent(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion
}
