/*
 * Same list flow as the comment contract but without replying: the presenter loads, refreshes and
 * pages, the view shows results, refresh endings and toasts.
 */
package com.dorrotor.app.messages.community.notification

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.myBean.MessagesBean

class NotificationFragmentContract {
    interface IView : BaseContextView {
        fun finishRefreshLayout(isRefresh: Boolean)

        fun updateView(isSuccess: Boolean, beanList: ArrayList<MessagesBean>)

        fun showToast(message: String)
    }

    interface IPresenter {
        fun obtainData()

        fun refreshData()

        fun loadMoreData()
    }
}
