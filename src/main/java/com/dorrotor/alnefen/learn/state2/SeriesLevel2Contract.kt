/*
 * Declares the presenter and view contract for the level-2 series screen. The presenter takes a
 * selected AlneFenLevel1Bean and an activity ID to load teacher-reply data and stage input, and
 * the view receives results through its on-prefixed callbacks. The view also builds the concrete
 * presenter and a stage fragment helper, and supplies page metadata.
 */
package com.dorrotor.alnefen.learn.state2

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean
import com.dorrotor.alnefen.learn.state2.fragment.SeriesLevel2StageFragmentHelper
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData

interface SeriesLevel2Contract {
    interface ISeriesLevel2Presenter {
        /**
         * Takes the same course and activity ID arguments as initInputSeries1Data.
         */
        fun loadTeacherReplyData(selectedLevel2Course: AlneFenLevel1Bean,activityID:String)
        //选择拼搭盒子课程
        fun initInputSeries1Data(selectedLevel2Course: AlneFenLevel1Bean,activityID:String)
        //导读
        fun readTeacherReplyData()
        //初始化购买课程的状态文案
        fun initStageBuyStatusStr(selectedLevel2Course: AlneFenLevel1Bean): String?
    }

    interface ISeriesLevel2View : BaseContextView {
        //用于加载顶部头和阶段选中状态
        fun onGetTopIndicatorData(contentList: List<AlneFenLevel1CourseBean>)
        fun onShowSelectPage(selectedCourse: AlneFenLevel1CourseBean)
        fun onGetTeacherReplyData(bean: AlneFenTeacherReplyDataBean)
        /**
         * Returns the concrete SeriesLevel2Presenter class rather than the ISeriesLevel2Presenter
         * interface.
         */
        fun generatePresenter(): SeriesLevel2Presenter
        fun onInputDataError(toastInfo:String)
        fun onStageNavigation(backOrForward:Boolean)
        //导读结束功能是否处理
        fun onReadAlneFenTeacherReply(result:Boolean)
        fun generateFragmentHelper():SeriesLevel2StageFragmentHelper
        fun onGetParentViewNeedData(data:SeriesLevel2RevertToParentData)
        /**
         * lessonID and lessonName default to null, so clicks not tied to a lesson can be reported.
         */
        fun trackElementClickEvent(elementType: String, lessonID: String?=null, lessonName: String?=null)
        /**
         * Nullable, so callers must handle a missing payment status.
         */
        fun getPayLessionsStatus():String?
        fun getPageName():String
        /**
         * Nullable, unlike getPageName.
         */
        fun getPageTitle():String?
        fun getBackgroundMusicResId():Int
    }
}
