/*
 * Declares a mom-course detail view that adds nothing of its own to the child education course
 * detail view contract.
 */
package com.dorrotor.evaluation.v2.learn.momcoursedetail

import com.dorrotor.evaluation.v2.learn.coursedetail.IChildEducationCourseDetailContract

interface IMomCourseDetailContract {
    interface IMomCourseDetailView : IChildEducationCourseDetailContract.IChildEducationCourseDetailView
}
