/*
 * Pages through the message history for the notification fragment, keeping every loaded message in
 * one list that is resent to the view in full after each response. page is the last page loaded
 * successfully. total is the server's count, and stays -1 until the first response arrives.
 * refresh, loadMore and fetchCurrentPage differ only in which page they request and how the
 * response is merged.
 */
package com.dorrotor.app.messages.community.notification

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.myBean.MessageListBean
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.net.req.MessageReqParams
import io.reactivex.disposables.Disposable
import message.MessageView2
import messages.MessageRepository

class CommunityNotificationPresenter(val view: CommunityNotificationFragment) {

    private val messageList = ArrayList<MessagesBean>()
    private var page = 1
    private var pageSize = 20
    private var total = -1

    fun refresh() {
        requestMessages(true, false, 1, pageSize)
    }

    fun loadMore() {
        // Example with total 45 and pageSize 20: after pages 1 and 2 the list holds 40, so page 3
        // is requested. After that it holds 45, and the next loadMore only ends the indicator,
        // shows a toast and resends the list.
        if (total != -1 && total <= messageList.size) {
            view.finishLoading(false)
            view.showToast("已经加载完毕")
            view.showMessages(true, messageList)
        } else {
            // page moves forward only in onValue, so a failed load-more asks for the same next
            // page again.
            requestMessages(false, true, page + 1, pageSize)
        }
    }

    /**
     * Neither clears the list nor moves page, so the result is appended to the messages already
     * held.
     */
    fun fetchCurrentPage() {
        requestMessages(false, false, page, pageSize)
    }

    private fun requestMessages(isRefresh: Boolean, isLoadMore: Boolean, requestPage: Int, pageSize: Int) {
        val req = MessageReqParams(requestPage, pageSize)

        MessageRepository.getMessageHistory(req)
                .subscribe(object : HttpRxObserver<MessageListBean>(view.context2, this.toString() + "obtainDataFromNet") {
                    override fun onSubscribed(disposable: Disposable) {
                    }

                    override fun onValue(bean: MessageListBean) {
                        // total is overwritten by every response, not just the first.
                        total = bean.totalNumber
                        if (isRefresh) {
                            // The list is cleared only once the refreshed first page arrives, so a
                            // failed refresh keeps the old items on screen.
                            page = 1
                            messageList.clear()
                            view.finishLoading(true)
                        }

                        if (isLoadMore) {
                            page++
                            view.finishLoading(false)
                        }

                        messageList.addAll(bean.data)
                        view.showMessages(true, messageList)
                    }

                    override fun onFail(throwable: Throwable) {
                        if (isRefresh) {
                            view.finishLoading(true)
                        }
                        if (isLoadMore) {
                            view.finishLoading(false)
                        }
                        view.showMessages(false, messageList)
                    }
                })
    }

}
