/*
 * Couples the wealth message list view with a presenter that loads, refreshes, pages, counts
 * unread messages and marks messages read.
 */
package com.dorrotor.app.messages.wealth

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes

class WealthContract {
    interface IView :BaseContextView {
        fun finishRefreshLayout(isRefresh: Boolean)

        fun updateView(isSuccess: Boolean, beanList: ArrayList<AssetMessageListRes.DataBean>)

        fun showToast(message: String)

        /**
         * Takes the same three arguments as the presenter's readMessage, so a read result can be
         * matched to its message and adapter position.
         */
        fun readMessageSuccess(
            messageId: Long?,
            setReadAll: Boolean?,
            bindingAdapterPosition: Int
        )
    }

    interface IPresenter {
        fun obtainData()

        fun refreshData()

        fun loadMoreData()

        fun getUnReadCount()

        /**
         * messageId and setReadAll are nullable, and bindingAdapterPosition identifies the list
         * row the request came from.
         */
        fun readMessage(
            messageId: Long?,
            setReadAll: Boolean?,
            bindingAdapterPosition: Int
        )
    }
}
