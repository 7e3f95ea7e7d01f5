package coursedetail

import com.dorrotor.evaluation.v2.learn.coursedetail.IChildEducationCourseDetailContract

/**
 * The early-education course detail page, as its fragments reach it.
 */
typealias IChildEducationCourseDetailView = IChildEducationCourseDetailContract.IChildEducationCourseDetailView
