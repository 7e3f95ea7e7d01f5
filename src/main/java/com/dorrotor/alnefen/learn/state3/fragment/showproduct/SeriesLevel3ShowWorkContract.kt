/*
 * Declares the presenter and view pair for the level-3 show-work list. The presenter loads posts
 * for a request. isRefresh is passed on to the view's list and error callbacks, so the view can
 * tell a refresh from a further page.
 */
package com.dorrotor.alnefen.learn.state3.fragment.showproduct

import android.view.View

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel3ShowProductReq

interface SeriesLevel3ShowWorkContract {

    interface ISeriesLevel3ShowWorkPresenter{
        fun loadShowWorkData(isRefresh: Boolean, mCourseLevel3ShowWorkReq: AlneFenLevel3ShowProductReq)
    }

    interface ISeriesLevel3ShowWorkView: BaseContextView{
        fun onLoadShowWorkDataError(isRefresh: Boolean, errorMessage: String?)
        fun onShowEmptyListView()
        fun onGetListData(isRefresh: Boolean, mCommunityVos: List<PostItemBean>?)
        fun onShowLoadMoreEmptyTip(errorMessage: String?)

        fun initAdapter(headerView: View)
    }
}
