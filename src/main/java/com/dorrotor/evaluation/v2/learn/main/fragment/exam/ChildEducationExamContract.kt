/*
 * Contract for the child exam page. The presenter loads a month exam by paperId, alneFenId and
 * courseId, and uploads an ExamResultReq. The view shows the exam bean and reports upload success
 * with an optional description.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean

interface ChildEducationExamContract {
	interface IView : BaseView {
		fun getPageName(): String
		fun getpageTitle(): String
		fun showContent(bean: WelbeRaExamBean)
		fun uploadResult(success:Boolean,des:String?)
	}

	interface IPresenter {
		fun loadMonthExam(paperId: Long,alneFenId:Long,courseId: Long)
		fun updateExamResult(examResultReq: ExamResultReq)
	}
}
