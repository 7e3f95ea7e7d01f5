/*
 * Runs the first-lesson course page on top of the shared course activity. It turns off the star,
 * menu, next-hint and auto-next features, builds its own presenter, and picks which course to open
 * when a subject arrives. The on-screen back button and the system back press both go through one
 * check. That check leaves at once with result code 200 when every course has progress 2, and
 * otherwise asks first through a reused confirm dialog.
 */
package com.dorrotor.niangaomama.learn.v2.course.firstclass

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnCourseCommonActivity
import app.learn.view.LearnCourseContract
import tracker.AnalyticsTracker
import ui.dialog.BackConfirmDialog

@Route(path = "/learn/course/first")
class LearnCourseFirstActivity : LearnCourseCommonActivity() {
    /**
     * Created on the first exit attempt that finds an unlearned course, then kept, so later
     * attempts reuse the same dialog and listener.
     */
    private var exitDialog: BackConfirmDialog? = null
    /**
     * Makes the page-view event fire once per activity instance, even if showSubject runs more
     * than once.
     */
    private var pageViewTracked = false

    override fun pageTitle(): String? {
        // Returns null when no course is selected yet, and an empty title if reading it throws.
        return try {
            currentCourse?.itemText
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    override fun isMenuTopVisible(): Boolean = false
    override fun isGainStarEnabled(): Boolean = false
    override fun isNextHintReady(): Boolean = false
    override fun canPlayVideoNext(): Boolean = false

    override fun onBackClick() {
        exitIfAllLearned()
    }

    override fun createPresenter(): LearnCourseContract {
        return LearnCourseFirstPresenter(this)
    }

    override fun onBackPressed() {
        exitIfAllLearned()
    }

    override fun showSubject(isInitLoad: Boolean, subject: LearnSubjectBean, isPlay: Boolean) {
        if (!pageViewTracked) {
            pageViewTracked = true
            AnalyticsTracker.context.trackPageView("第一节课")
        }
        val courseList = subject.getCourseList()
        // select the first course whose progress is not 2, or the first course if there is none
        var selectItemOrder = 0
        // Example: progresses 2, 2, 1, 0 stop the loop at index 2. If every course has progress 2,
        // the loop runs past the end and the check below falls back to index 0.
        while (selectItemOrder < courseList.size && courseList[selectItemOrder].courseProgress == 2) {
            selectItemOrder++
        }
        if (selectItemOrder >= courseList.size) {
            selectItemOrder = 0
        }
        NLog.info(tag, "selectItemOrder= $selectItemOrder")
        // The chosen item is flagged before the adapter receives the list, and then it is opened
        // through selectCourse.
        courseList[selectItemOrder].isSelected = true
        mLearnCourseItemAdapter.setCourseList(courseList)
        selectCourse(courseList[selectItemOrder], false)
    }

    private fun finishWithResult() {
        // Prevents a second setResult and finish when both the dialog confirm and a back press
        // reach here.
        if (!isFinishing) {
            setResult(200)
            finish()
        }
    }

    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = BackConfirmDialog(this, object : BackConfirmDialog.BackConfirmListener {
                override fun onConfirm() {
                    exitDialog!!.dismiss()
                    finishWithResult()
                }
            })
        }
        exitDialog?.let {
            // Repeated back presses while the dialog is open do not show it a second time.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun exitIfAllLearned() {
        val list: MutableList<LearnCourseBean> = mLearnCourseItemAdapter.getCourseList()
        // An empty list counts as all learned, so the page closes without showing the dialog.
        val all = list.all {
            it.courseProgress == 2
        }
        if (all) {
            finishWithResult()
        } else {
            showExitDialog()
        }
    }
}
