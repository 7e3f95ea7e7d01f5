/*
 * Groups the view and presenter interfaces of a course screen. The presenter fetches subject data,
 * sign status and related music, and handles like, share and sign clicks. It reports results back
 * through the view's update and error callbacks.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean

class LearnCourseCommonContract {

    interface IView {
        //加载下一个科目的数据失败
        fun onLoadNextSujectError()
        //加载首次数据失败
        fun onLoadDataError()
        //更新当前的内容
        fun updateContent(isNext: Boolean, subject: LearnSubjectBean?, dlnaPlay: Boolean)
        //更新签到状态
        fun updateSignedStatus(signCountMap: Map<Long, Int>)
        //更新点赞状态
        fun updateLikeState(like: Boolean)
        //根据课程Ids更新相关歌单
        fun updateMusicRelated(it: List<LearnMusicBean>?)
    }

    interface IPresenter {
        /**
         * The return type is nullable in the contract, so callers must handle a missing subject
         * even though the base presenter returns a lateinit field.
         */
        fun getLearnSubjectBean(): LearnSubjectBean?
        fun setTrial(isTrial: Boolean)
        //获取数据
        fun obtainData()
        //获取当前科目的签到情况
        fun obtainSignedStatus()
        //根据课程Ids获取相关歌单
        fun obtainMusicRelated(courseBean: LearnCourseBean)
        //点赞
        fun likeClick(nowState: Boolean)
        //分享点击
        fun shareClick()
        //当前科目的课程全部学习完
        fun courseLearnComplete(courseBean: LearnCourseBean)
        //Sign点击
        fun signClick()

    }

}
