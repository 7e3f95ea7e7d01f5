/*
 * Turns whichever response is set into a flat list of course entries built through CourseMapper,
 * giving phase type 2 index entries running class numbers that LearnCourseBean.isLock reads.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.bean

import androidx.annotation.Keep
import app.learn.course.CourseMapper
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes

@Keep
data class LearnSubjectBean(val type: Int) {
    var firstClassRes: EarlyFirstLessonRes? = null
    var indexRes: CourseListIndexRes? = null
    /**
     * Null is passed to the mapper as false.
     */
    var isTrial: Boolean? = null

    fun getCourseList():ArrayList<LearnCourseBean>{
        val learnCourseList = ArrayList<LearnCourseBean>()
        firstClassRes?.let {
            for (bean in it.courseList){
                learnCourseList.add(CourseMapper.fromEarlyFirstLesson(firstClassRes,bean,false))
            }
        } ?: indexRes?.let {
            // Status 10 puts one preview entry ahead of the courses.
            if (it.status == 10){
                learnCourseList.add(CourseMapper.fromEarlyPreview(indexRes,isTrial?:false))
            }

            // Classes of phase type 2 are numbered in list order
            var classNum = 0
            for (bean in it.courseList){
                try {
                    // A course whose mapping throws is logged and left out, and does not advance
                    // the class count.
                    val learnCourse = CourseMapper.fromCourseListIndex(indexRes,bean,isTrial?:false)
                    if (bean.phaseType == 2){
                        // The first phase type 2 entry gets 1 and the next 2, so only the first
                        // stays unlocked in a trial.
                        classNum++
                        learnCourse.classNum = classNum
                    }

                    learnCourseList.add(learnCourse)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }

        return learnCourseList
    }
}
