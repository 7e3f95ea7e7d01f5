/*
 * Prepares the data for the second-level series screen. It stamps each course of a level-one bean
 * with its alneFenId, its bizSymbol and a position code, then passes the list and the selected
 * course to the view. It also builds a string that sums up each course's purchase state, and it
 * loads a teacher reply over the network. The reply stays in replyData until clearTeacherReply
 * drops it. Every result reaches the screen only through the SeriesLevel2View callbacks.
 */
package com.dorrotor.alnefen.learn.state2

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenTeacherReplyReq
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData
import com.dorrotor.alnefen.learn.widget.AlneFenLevelViewResourceData
import contract.SeriesLevel2View
import io.reactivex.disposables.Disposable
import app.course.level.LevelColors
import app.ServiceManager
import app.exposure2.Tracker

open class SeriesLevel2Presenter(
    val view: SeriesLevel2View,
) {
    var revertData: SeriesLevel2RevertToParentData? = null
    var needRefresh: Boolean = false
    var replyData: AlneFenTeacherReplyDataBean? = null

    open fun buildResourceData(): AlneFenLevelViewResourceData {
        return AlneFenLevelViewResourceData(
            LevelColors.progressBackgrounds,
            LevelColors.colors
        )
    }

    open fun bindCourseList(data: AlneFenLevel1Bean?, bizSymbol: String?) {
        val courseList = data?.courseList
        // A null or empty course list shows an error and returns before any tracking, so in that
        // case showCourseList and showSelectedCourse are not called.
        if (courseList == null || courseList.isEmpty()) {
            view.showErrorMessage("数据传输错误，请退出重试~")
            return
        }

        // The course detail view is tracked once per call, and the id falls back to 0 when it is
        // null.
        Tracker.DetentionTracker.trackViewCourseDetail(
            data?.alneFenId ?: 0L,
            data?.title,
            CodeTrace.getTraceCode(bizSymbol)
        )

        var selectedCourse: AlneFenLevel1CourseBean? = null

        data?.courseList?.forEachIndexed { index, courseBean ->
            courseBean.alneFenId = data?.alneFenId ?: 0L
            courseBean.bizSymbol = bizSymbol

            // Branch order matters: a one-item list gets 104 even though its index is both 0 and
            // the last index. Otherwise index 0 gets 101, the last index gets 103 and the rest get
            // 102, so three courses get 101, 102, 103.
            when {
                data?.courseList?.size == 1 -> {
                    // 只有一项
                    courseBean.navigatorType = 104
                }

                index == 0 -> {
                    // 第一位
                    courseBean.navigatorType = 101
                }

                index == data?.courseList?.lastIndex -> {
                    // 最后一位
                    courseBean.navigatorType = 103
                }

                else -> {
                    // 中间
                    courseBean.navigatorType = 102
                }
            }

            // If several courses are marked select, the last one wins; if none is marked,
            // showSelectedCourse receives null.
            if (courseBean.select) {
                selectedCourse = courseBean
            }
        }

        view.showCourseList(data?.courseList ?: emptyList())
        view.showSelectedCourse(selectedCourse)
    }

    open fun buildCourseStatusText(data: AlneFenLevel1Bean?): String {
        // Each course adds its purchase word and its stageDesc, with underscores between courses.
        // For example, a bought stage A followed by an unbought stage B gives 已购A_未购B, and a null
        // list gives an empty string.
        return (data?.courseList?.run {
            var statusText = ""
            forEachIndexed { index, courseBean ->
                statusText += (if (courseBean.hasBuy == 1) "已购" else "未购")
                statusText += courseBean.stageDesc
                statusText += if (index != lastIndex) "_" else ""
            }
            statusText
        }) ?: ""
    }

    /**
     * 加载老师回复，有有效回复时保存并展示
     */
    open fun loadTeacherReply(bean: AlneFenLevel1Bean?, bizSymbol: String?) {
        try {
            // A null bean sends no request.
            bean?.run {
                ServiceManager.getInstance().getAlneFenService().queryTeacherReply(
                    AlneFenTeacherReplyReq(
                        alneFenId,
                        0,
                        bizSymbol,
                        0,
                    )
                ).compose(RxHelper.handleResult()).subscribe(object :
                    HttpRxObserver<AlneFenTeacherReplyDataBean>(
                        view.getViewContext(),
                        this@SeriesLevel2Presenter.toString() + "loadTeacherReplyData"
                    ) {
                    override fun onValue(dataBean: AlneFenTeacherReplyDataBean) {
                        // Only a positive postId counts as a reply; any other result leaves the
                        // previous replyData and the screen unchanged.
                        if (dataBean.postId > 0) {
                            replyData = dataBean
                            view.showTeacherReply(dataBean)
                        }
                    }

                    // Failures are only logged, and the view is not told.
                    override fun onFail(e: Throwable) {
                        NLog.info("dev", e.message)
                    }

                    override fun onSubscribed(d: Disposable) {}
                })
            }
        } catch (ex: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * 删除老师回复
     */
    open fun getAlneFenName(bean: AlneFenLevel1Bean?): String? = bean?.title

    open fun clearTeacherReply() {
        // Because of this guard, the view is notified only when a stored reply is actually
        // removed, not on repeated calls.
        if (replyData != null) {
            replyData = null
            view.onTeacherReplyCleared(true)
        }
    }
}
