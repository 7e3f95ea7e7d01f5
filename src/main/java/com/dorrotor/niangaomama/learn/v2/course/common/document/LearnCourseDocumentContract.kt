/*
 * Declares the two sides of the course document screen: IView receives loaded template data,
 * signlog lists and load failures, while IPresenter exposes the load requests behind them.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document

import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean

class LearnCourseDocumentContract {

    /**
     * updateMusicRelated has an empty default body, so an implementer only needs to override it to
     * show related music.
     */
    interface IView {
        /**
         * 加载课程模板数据
         */
        fun onLoadData(courseDocumentData: LearnCourseDocumentData)

        /**
         * 加载课程模板数据失败
         */
        fun onLoadDataError()

        /**
         * 加载课程签课列表
         */
        fun onLoadSignlogs(totalSignlogs: MutableList<LearnSignlogBean>)

        /**
         * 加载更多非分享的签课列表失败
         */
        fun onLoadMoreSignlogError()


        /**
         * 课程音乐关联
         */
        fun updateMusicRelated(it : List<LearnMusicBean>) {}
    }

    interface IPresenter {
        fun loadData(courseBean: LearnCourseBean)
        fun initSignlogs( )
        fun loadMoreSignlogs()

    }
}
