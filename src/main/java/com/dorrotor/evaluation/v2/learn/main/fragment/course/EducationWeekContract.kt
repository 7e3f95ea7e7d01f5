/*
 * Contract for the weekly course page, where the view shows top content from a week-course bean.
 * The presenter loads a week course, and relaId may be left null.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean

interface EducationWeekContract {
	interface IView : BaseView {
		fun getPageName(): String
		fun getpageTitle(): String
		fun showTopContent(bean: EducationWeekCourseBean)
	}

	interface IPresenter {
		fun loadWeekCourse(alneFenId:Long,categoryId:Long,courseId:Long,relaId:Long? = null)
	}
}
