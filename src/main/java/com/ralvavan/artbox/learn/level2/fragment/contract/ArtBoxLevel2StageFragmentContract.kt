/*
 * Declares the two sides of a stage screen. The presenter is given a stage item through
 * initStageData and loads that stage's course list from ids, a business symbol, a navigator type
 * and a stage index. The view receives backgrounds, related items with a content count and the
 * last learned index, data to hand back to its parent, or error callbacks.
 */
package com.ralvavan.artbox.learn.level2.fragment.contract

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgItemBean

interface ArtBoxLevel2StageFragmentContract {

    interface IView : BaseContextView {
        /**
         * 输入数据错误
         */
        fun onInputStageDataError(msg: String?)

        /**
         * 显示全部内容
         */
        fun showAllContent()

        fun onGetStageBgListData(bgList: MutableList<ArtBoxLevel2BgItemBean>)

        /**
         * 收到内容标签
         */
        fun onGetStageItemListData(
            courseLevel2RelaList: MutableList<AlneFenLevel2RelaBean>,
            contentItemCount: Int,
            lastLearnIndex: Int
        )

        /**
         * 返回父界面所需数据
         */
        fun onGetParentViewNeedData(data: ArtBoxLevel2RevertToParentData)

        /**
         * Failure callback for loadStageCourseListData, kept apart from onInputStageDataError,
         * which covers bad input stage data.
         */
        fun onStageCourseListError(message: String?)

    }

    interface IPresenter {

        /**
         * 加载阶段课程列表数据
         */
        fun loadStageCourseListData(
            alneFenId: Long,
            courseId: Long,
            bizSymbol: String,
            navigatorType: Int,
            stageIndex: Int
        )

        fun initStageData(stageItem: AlneFenLevel1CourseBean)

    }
}
