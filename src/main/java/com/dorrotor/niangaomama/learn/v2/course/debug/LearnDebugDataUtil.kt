/*
 * Builds a fixed list of five sample courses for debugging. Two of them are given progress 2, and
 * one is given a description link.
 */
package com.dorrotor.niangaomama.learn.v2.course.debug

import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean

object LearnDebugDataUtil {

    val tag_prefix = "early_v2_"

    fun demoDataList(): ArrayList<LearnCourseBean> {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        val dataList = ArrayList<LearnCourseBean>()

        dataList.add(LearnCourseBean("欢迎歌").apply {
            courseProgress = 2
            descUrl = "https://www.douban.com"
        })
        dataList.add(LearnCourseBean("早教的重要性").apply {
            courseProgress = 2
        })
        dataList.add(LearnCourseBean("课程安排"))
        dataList.add(LearnCourseBean("如何使用早教盒子"))
        dataList.add(LearnCourseBean("测试星星的item"))

        return dataList
    }


}
