/*
 * MVP contract in which the presenter loads the tabs for a key and passes the resulting bean list
 * to the view's updateData.
 */
package com.ralvavan.niangaomama.columntab

import com.dorrotor.base_lib.base.BaseView

interface ColumnTabContract {
    interface IView : BaseView {
        fun updateData(tabBeans: List<ColumnTabBean>)
    }

    interface IPresenter {
        fun loadData(columnTabKey: String)
    }
}
