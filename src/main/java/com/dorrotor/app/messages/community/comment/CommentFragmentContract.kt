/*
 * Couples a comment message list view with a presenter that loads, refreshes, pages and replies,
 * the view receiving MessagesBean results, refresh endings, reply hiding and toasts.
 */
package com.dorrotor.app.messages.community.comment

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.myBean.MessagesBean

class CommentFragmentContract {
    interface IView : BaseContextView {
        fun finishRefreshLayout(isRefresh: Boolean)

        fun updateView(isSuccess: Boolean, beanList: ArrayList<MessagesBean>)

        fun hideReplyView()

        fun showToast(message: String)
    }

    interface IPresenter {
        fun obtainData()

        fun refreshData()

        fun loadMoreData()

        fun replyComment(comment: String, bean: MessagesBean)
    }
}
