/*
 * Integer item type codes, one for each kind of course list row; each value is distinct so the row
 * kinds can be told apart.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view.recycler

object LearnCourseConstant {
    /**
     *   普通的item
     */
    const val TYPE_NORMAL = 1

    /**
     *   普通的课程item
     */
    const val TYPE_COURSE = 2

    /**
     *   没有星星的课程item
     */
    const val TYPE_COURSE_NO_STAR = 3

    /**
     *   首节课程的item
     */
     const val TYPE_COURSE_FIRST = 4
}
