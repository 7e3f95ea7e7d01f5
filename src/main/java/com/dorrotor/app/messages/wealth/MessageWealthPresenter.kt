/*
 * Keeps the paging state and the accumulated asset message list for a MessageListView, and sends
 * the list, unread-count and mark-read requests through MessageRepository and MessageCenterModel.
 * Results arrive in HttpRxObserver.onValue or onFail and are handed to the view. The same dataList
 * object is passed on every load, so the view always receives every page fetched so far.
 */
package com.dorrotor.app.messages.wealth

import api.MessageRepository
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.req.message.AssetMessageListReq
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs
import app.message.MessageListView
import com.dorrotor.app.messages.MessageCenterModel

class MessageWealthPresenter(val view: MessageListView) {
    private val dataList = ArrayList<AssetMessageListRes.DataBean>()
    var unReadCount: Int = 0
    private var pageSize = 20
    /**
     * pageNum is the last page loaded successfully, and totalPage stays -1 until the first
     * response arrives.
     */
    private var pageNum = 1
    private var totalPage = -1

    fun reload() {
        // Neither flag is set, so the result is appended without clearing dataList or moving
        // pageNum.
        requestList(false, false, pageNum, pageSize)
        loadUnReadCount()
    }

    fun loadUnReadCount() {
        MessageRepository.getInstance()
            .getAssetMessageInfo(UserPrefs.getUserId())
            .map { it.unReadCount }
            .subscribe(object : HttpRxObserver<Int>(view.getContext2(), "$this" + "getUnReadCount") {

                override fun onValue(t: Int) {
                    unReadCount = t
                }
            })
    }

    fun refresh() {
        // pageNum is reset and dataList cleared only when page 1 arrives, so the old items stay if
        // the request fails.
        requestList(true, false, 1, pageSize)
    }

    fun loadMore() {
        // Example: with totalPage 3 and pageNum 2, page 3 is requested. Once it succeeds pageNum
        // is 3, so the next call stops the spinner, shows the end message and delivers the current
        // list again.
        if (totalPage == -1 || totalPage > pageNum) {
            requestList(false, true, pageNum + 1, pageSize)
        } else {
            view.setLoading(false)
            view.showError("已经加载完毕")
            view.onMessagesLoaded(true, dataList)
        }
    }


    fun requestList(isRefresh: Boolean, isLoadMore: Boolean, page: Int, size: Int) {
        val req = AssetMessageListReq(UserPrefs.getUserId(), page, size)
        MessageCenterModel.assetMessageList(req)
            .subscribe(object : HttpRxObserver<AssetMessageListRes>(
                view.getContext2(),
                "$this" + "obtainDataFromNet"
            ) {
                override fun onValue(t: AssetMessageListRes) {
                    totalPage = t.totalPage
                    if (isRefresh) {
                        pageNum = 1
                        dataList.clear()
                        view.setLoading(true)
                    }
                    if (isLoadMore) {
                        // pageNum advances only after a page has arrived, so a failed load-more
                        // asks for the same page again.
                        pageNum++
                        view.setLoading(false)
                    }
                    dataList.addAll(t.data)
                    view.onMessagesLoaded(true, dataList)

                }

                override fun onFail(e: Throwable) {
                    if (isRefresh) {
                        view.setLoading(true)
                    }
                    if (isLoadMore) {
                        view.setLoading(false)
                    }
                    view.onMessagesLoaded(false, dataList)

                }
            })
    }

    //单个消息，设置已读
    //读取全部消息，设置已读
    fun markRead(messageId: Long?, setReadAll: Boolean?, position: Int) {
        // Only the non-null arguments are set, so the request carries either one id or the
        // read-all flag.
        val req = AssetMessageUpdateReadReq().apply {
            messageId?.let { this.setId(messageId) }
            setReadAll?.let { this.setSetReadAll(it) }
        }
        MessageCenterModel.readAssetMessage(req)
            .subscribe(object : HttpRxObserver<Boolean>(
                view.getContext2(), "$this" + "readAssetMessage"
            ){
                override fun onValue(t: Boolean) {
                    // A false answer leaves the view unchanged.
                    if (t) {
                        view.updateMessageState(messageId, setReadAll, position)
                    }
                }
                override fun onFail(e: Throwable) {
                    ToastUtils.showDefaultToast("已读失败${e.message}")
                }
            })
    }
}
