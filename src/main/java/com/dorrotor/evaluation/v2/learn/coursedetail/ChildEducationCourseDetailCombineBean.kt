/*
 * Bundles one EducationWeekCourseBean with two CourseSource lists, the total play list and the
 * welcome audio list, as one data class value.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean

@Keep
data class ChildEducationCourseDetailCombineBean(
    var courseBean: EducationWeekCourseBean,
    var totalPlayList: List<CourseSource>,
    var welcomeAudioList: List<CourseSource>
)
