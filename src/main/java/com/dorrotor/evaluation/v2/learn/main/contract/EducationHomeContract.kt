/*
 * Pairs the view and presenter contracts for the education home page. The presenter loads month
 * courses, timetables and a mother-course subscription. The view shows top content from a course
 * bean and toggles the mother-course display.
 */
package com.dorrotor.evaluation.v2.learn.main.contract

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaCourseBean

class EducationHomeContract {
	interface IView : BaseView {
		fun getPageName(): String
		fun getpageTitle(): String
		fun showTopContent(bean: WelbeRaCourseBean)
		fun showMotherCourse(show: Boolean)

	}

	interface IPresenter {
		fun loadMonthCourse(month: Int?, courseId: Long?, bizSymbol: String, bizType: Int, alneFenId: Long)
		fun getTimetable(alneFenId: Long, bizType: Int, bizSymbol: String)
		fun subscribeMotherCruse()
	}
}
