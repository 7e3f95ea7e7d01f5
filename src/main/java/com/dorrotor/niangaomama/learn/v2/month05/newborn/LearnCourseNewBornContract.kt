/*
 * Declares the newborn course screen's presenter and view, both extending the shared type-2 course
 * contract: the presenter fetches course detail by course and source id, exposes a nullable copy,
 * and the view is told on success.
 */
package com.dorrotor.niangaomama.learn.v2.month05.newborn

import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.niangaomama.learn.v2.month05.common.LearnCourseType2Contract

class LearnCourseNewBornContract {

    interface IPresenter : LearnCourseType2Contract.IPresenter {
        fun obtainCourseData(courseId: Long, sourceId: Long)
        fun getCourseData(): BabyCareCourseDetailRes?
    }

    interface IView : LearnCourseType2Contract.IView {
        fun obtainCourseDataSuccess(babyCareCourseDetail: BabyCareCourseDetailRes)
    }
}
