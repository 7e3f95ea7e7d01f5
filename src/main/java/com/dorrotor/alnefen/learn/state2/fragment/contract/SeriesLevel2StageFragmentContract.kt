/*
 * Contract between a stage fragment's view and its presenter. The presenter takes a stage item
 * through initStageData and loads its course list from ids, a biz symbol, a navigator type and a
 * stage index. The view receives the list with a content count and last-learned index, background
 * items, empty and error states, and data handed back to the parent view.
 */
package com.dorrotor.alnefen.learn.state2.fragment.contract

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean

interface SeriesLevel2StageFragmentContract {
    interface IView : BaseContextView {
        fun onStageCourseListEmpty()

        fun onStageCourseListError(message: String)

        fun onInputStageDataError(msg: String)

        fun showAllContent()

        fun onGetStageItemListData(
            courseLevel2RelaList: List<AlneFenLevel2RelaBean>,
            contentItemCount: Int,
            lastLearnIndex: Int
        )

        fun onGetStageBgListData(bgList: List<SeriesLevel2BgItemBean>)

        fun onGetParentViewNeedData(data: SeriesLevel2RevertToParentData)
    }

    interface IPresenter {
        fun initStageData(stageItem: AlneFenLevel1CourseBean)

        fun loadStageCourseListData(
            alneFenId: Long,
            courseId: Long,
            bizSymbol: String,
            navigatorType: Int,
            stageIndex: Int
        )
    }
}
