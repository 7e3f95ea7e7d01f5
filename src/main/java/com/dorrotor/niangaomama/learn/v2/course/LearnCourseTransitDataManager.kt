/*
 * Process-wide singleton that keeps one course-list response from setData until the next
 * getDataOnce returns it and clears it.
 */
package com.dorrotor.niangaomama.learn.v2.course

import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes

//跳转时暂存课程列表数据，取一次即清除
class LearnCourseTransitDataManager private constructor(){
    private var data: CourseListIndexRes? = null
    /**
     * Stays -1 until setData runs; getDataOnce does not clear it, so it keeps the last target id.
     */
    var subjectId: Long = -1

    companion object {
        @Volatile
        private var instance: LearnCourseTransitDataManager? = null

        fun getInstance(): LearnCourseTransitDataManager {
            // Double-checked locking: the second null check under the lock stops two threads from
            // each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: LearnCourseTransitDataManager().also { instance = it }
            }
        }
    }

    fun getDataOnce(): CourseListIndexRes? {
        val tempData = data
        data = null // 清除缓存
        return tempData
    }

    fun setData(targetId: Long, res: CourseListIndexRes) {
        this.subjectId = targetId
        data = res
    }
}
