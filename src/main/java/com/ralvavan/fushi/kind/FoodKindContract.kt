/*
 * Pairs a presenter that fetches tag-category data with a view that receives a success flag and
 * nullable response.
 */
package com.ralvavan.fushi.kind

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes

class FoodKindContract {

    interface IView : BaseContextView {
        fun updateViewData(isSuccess: Boolean, getTagCategoryListRes: GetTagCategoryListRes?)
    }

    interface IPresenter {
        fun obtainData()
    }

}
