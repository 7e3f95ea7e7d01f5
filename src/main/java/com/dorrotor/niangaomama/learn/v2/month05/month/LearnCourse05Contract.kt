/*
 * Extends the shared course interfaces with course list data. The presenter stores and returns
 * that data, and the view is told when loading succeeds.
 */
package com.dorrotor.niangaomama.learn.v2.month05.month

import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.niangaomama.learn.v2.month05.common.LearnCourseType2Contract

class LearnCourse05Contract {
    interface IView : LearnCourseType2Contract.IView {
        fun obtainCourseDataSuccess(data: CourseListIndexRes)
    }

    interface IPresenter : LearnCourseType2Contract.IPresenter {
        fun getCourseData(): CourseListIndexRes?

        fun setCourseData(data: CourseListIndexRes)
    }
}
