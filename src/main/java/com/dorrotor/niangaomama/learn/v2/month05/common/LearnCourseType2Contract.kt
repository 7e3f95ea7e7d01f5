/*
 * Shared interfaces for marking a course as learned and liking it; the view receives the resulting
 * like state.
 */
package com.dorrotor.niangaomama.learn.v2.month05.common

class LearnCourseType2Contract {
    interface IView {
        //更新学过课程的Like状态
        fun updateLikeCourse(isLiked: Boolean)
    }

    interface IPresenter {
        //标记课程已经学过，保存记录
        fun markCourseLearned()

        //喜欢课程
        fun likeCourseClick()
    }

}
