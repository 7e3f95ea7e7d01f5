/*
 * Defines the view and presenter pair for mother-course data: the presenter has one call to load
 * it, and the view gets the loaded beans as a list through showContent.
 */
package com.dorrotor.evaluation.v2.learn.main.mothercourse

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean

interface ChildEducationMotherCourseContract {
    interface IView : BaseView {
        /**
         * 显示加载内容
         */
        fun showContent(bean: List<EducationMotherCourseBean>)
    }

    interface IPresenter {
        /**
         * 加载妈课数据
         */
        fun loadMotherCourse()
    }
}
