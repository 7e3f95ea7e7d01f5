/*
 * Contract for the course essence fragment: the view receives a list of possibly null
 * CourseEssenceItem entries, and the presenter interface declares nothing.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.evaluation.v2.learn.guide.CourseEssenceItem

interface ICourseEssenceFragmentContract {

    interface ICourseEssenceFragmentView : BaseView {

        fun showEssenceData(t: List<CourseEssenceItem?>)

    }

    interface ICourseEssenceFragmentPresenter {

    }

}
