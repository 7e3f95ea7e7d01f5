/*
 * Defines three integer course-type codes: 1 first entry, 2 course list, 3 new early education.
 */
package com.dorrotor.niangaomama.learn.v2.course

object LearnCourseConstant {
    //课程类型，首次进入
    const val COURSE_TYPE_FIRST = 1
    //课程类型，课程列表
    const val COURSE_TYPE_INDEX = 2
    // 课程类型，新早教
    const val COURSE_TYPE_NEW_ERROR = 3
}
