/*
 * Feeds the first-lesson page. On load it fetches the early first-lesson resource, attaches it to
 * a subject bean created with 1, and tells the view to show that subject. If the fetch fails, it
 * shows the empty state instead. Opening a course reports it to the server as learned, and the
 * outcome is only logged.
 */
package com.dorrotor.niangaomama.learn.v2.course.firstclass

import android.annotation.SuppressLint
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean
import app.learn.view.LearnPageContract
import learn.presenter.LearnSubjectPresenter

class LearnCourseFirstPresenter(tempView: LearnPageContract) : LearnSubjectPresenter(tempView) {
    val tag = "LearnCourseFirstPresenter"

    init {
        // targetSubjectBean must exist before showLoading runs, because the success callback
        // writes into it.
        LearnSubjectBean(1).also {
            targetSubjectBean = it
        }
    }

    @SuppressLint("CheckResult")
    override fun showLoading() {
        repository.getEarlyFirstLesson().subscribe(
            { earlyFirstLessonRes: EarlyFirstLessonRes? ->
                targetSubjectBean.firstClassRes = earlyFirstLessonRes
                NLog.info(tag, "获取第一节课资源成功 -> 更新界面")
                // On the activity side, this picks the first unlearned course and opens it.
                view.showSubject(false, targetSubjectBean, false)
            },
            { throwable: Throwable ->
                NLog.info(tag, "获取第一节课资源失败 -> " + throwable.message)
                view.showEmpty()
            }
        )
    }

    @SuppressLint("CheckResult")
    override fun showCourse(b: LearnCourseBean) {
        if (b != null) {
            val req = LearnCourseReq(b.subjectId, b.courseId)
            // Example: a trial course sends onTrail 1 and any other course sends 0, each with the
            // same fixed bizSymbol.
            req.bizSymbol = "early_course"
            req.onTrail = if (b.isTrial) 1 else 0

            // Neither success nor failure changes the view or the bean's progress; both callbacks
            // only log.
            repository.submitLearnCourse(req).subscribe(
                { result: Boolean ->
                    NLog.info(tag, "标记" + b.subjectId + " -> " + b.courseId + " 已学")
                }, { throwable: Throwable ->
                    NLog.info(tag, "标记" + b.subjectId + " -> " + b.courseId + " 失败")
                }
            )
        }
    }
}
