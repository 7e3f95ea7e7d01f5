/*
 * Loads a paged message list from MessageRepository into an in-memory list and sends replies to
 * single messages, reporting results to a MessagesView. onStart, onFinish and onEmpty all go
 * through loadComments, whose two flags decide whether a response replaces the list (refresh) or
 * is appended and advances page (load more). page, comments and total are shared across calls and
 * change only when a response arrives, so a failed request leaves them as they were.
 * onMessageUpdated picks one of two reply endpoints from the message type.
 */
package com.dorrotor.app.messages.community.comment

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.myBean.MessageListBean
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.net.req.CommentAddReq
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq
import com.dorrotor.base_lib.net.req.MessageReqParams
import com.dorrotor.base_lib.utils.SessionHelper
import app.messages.MessagesCallback
import app.messages.MessagesView
import io.reactivex.disposables.Disposable
import messages.MessageRepository

class CommentFragmentPresenter(val view: MessagesView) : MessagesCallback {
    /**
     * Last page whose results were appended; loadComments takes the page to fetch as a parameter
     * and only moves this field on success.
     */
    private var page: Int = 1
    private var pageSize: Int = 20
    /**
     * The single list handed to the view on every update; refreshes clear it in place and later
     * pages are added to it.
     */
    private var comments: ArrayList<MessagesBean> = ArrayList()
    /**
     * Total count reported by the server; -1 until the first successful response, which onEmpty
     * reads as "more may exist".
     */
    private var total: Int = -1

    override fun onStart() {
        // With nothing held, neither flag is set, so results are appended and page does not move;
        // otherwise page 1 is reloaded as a refresh.
        if (comments.isEmpty()) loadComments(false, false, page, pageSize) else loadComments(true, false, 1, pageSize)
    }

    override fun onFinish() {
        loadComments(true, false, 1, pageSize)
    }

    /**
     * Load-more request. Example: total 45 with 40 held fetches page+1; total 40 with 40 held only
     * ends the load-more animation and redisplays the list with a toast.
     */
    override fun onEmpty() {
        if (total == -1 || total > comments.size) {
            loadComments(false, true, page + 1, pageSize)
        } else {
            //数据已经加载完毕.
            view.showError("已经加载完毕")
            view.setRefreshing(false)
            view.showMessages(true, comments)
        }
    }

    override fun onMessageUpdated(comment: String, bean: MessagesBean) {
        // A null type sends nothing and skips dismissLoading below, so the input box stays open.
        val messageType = bean.messageType ?: return
        // 类型1、2、3走知识评论回复接口，其余走普通评论接口
        when(messageType) {
            1, 2, 3 -> {
                val req = KnowledgeReplyCommentReq()
                req.setUserId(SessionHelper.getUserId())
                req.setReplyUserId(bean.senderId.toLong())
                req.setReplyCommentId(bean.commentId)
                req.subItemId = null
                req.setGoodsId(bean.sourceId.toLong())
                req.setComment(comment)


                MessageRepository.replyKnowledgeComment(req)
                        .subscribe(object : HttpRxObserver<Long>(view.context2, this.toString() + "replyComment") {
                            override fun onSubscribed(d: Disposable) {
                            }

                            override fun onValue(t: Long) {
                                view.showError("回复成功")
                            }

                            override fun onFail(e: Throwable) {
                                when(e) {
                                    is ServerException ->
                                        e.message?.let { view.showError(it) }
                                    else ->
                                        view.showError("网络开小差,请稍后重试")
                                }
                            }
                        })
            }else -> {
                val req = CommentAddReq(
                        SessionHelper.getUserId(),
                        bean.commentId,
                        bean.senderId,
                        comment,
                        bean.sourceId,
                        bean.sourceType.toInt())

                MessageRepository.addComment(req)
                        .subscribe(object : HttpRxObserver<Long>(view.context2, this.toString() + "addComment") {
                            override fun onSubscribed(d: Disposable) {
                            }

                            override fun onValue(t: Long) {
                                view.showError("回复成功")
                            }

                            override fun onFail(e: Throwable) {
                                when(e) {
                                    is ServerException ->
                                        e.message?.let { view.showError(it) }
                                    else ->
                                        view.showError("网络开小差,请稍后重试")
                                }
                            }
                        })
            }
        }

        // Not tied to onValue or onFail, so the input box is hidden whatever the reply's outcome.
        view.dismissLoading()
    }

    /**
     * The page argument is only used for the request; on success isRefresh resets the field to 1
     * and isMore increments it, so after onEmpty asks for page+1 the field ends up equal to the
     * page just loaded.
     */
    fun loadComments(isRefresh: Boolean, isMore: Boolean, page: Int, size: Int) {
        MessageRepository
                .getMessageList(MessageReqParams(page, size))
                .subscribe(object : HttpRxObserver<MessageListBean>(view.context2, this.toString() + "obtainDataFromNet") {
                    // Held comments are left untouched; the flags only stop the matching
                    // animation, and the view is told the load failed.
                    override fun onFail(throwable: Throwable) {
                        if (isRefresh) {
                            view.setRefreshing(true)
                        }

                        if (isMore) {
                            view.setRefreshing(false)
                        }

                        view.showMessages(false, comments)
                    }

                    override fun onSubscribed(d: Disposable) {
                    }

                    override fun onValue(it: MessageListBean) {
                        // Updated on every success before the flags are applied, so onEmpty
                        // compares against the latest count.
                        total = it.totalNumber.toInt()

                        if (isRefresh) {
                            this@CommentFragmentPresenter.page = 1
                            // Cleared only once a response arrives, so a failed refresh keeps the
                            // old list on screen.
                            this@CommentFragmentPresenter.comments.clear()
                            view.setRefreshing(true)
                        }

                        if (isMore) {
                            this@CommentFragmentPresenter.page++
                            view.setRefreshing(false)
                        }

                        // A null data field adds nothing but still redisplays the current list.
                        it.data?.let {
                            this@CommentFragmentPresenter.comments.addAll(it)
                        }

                        view.showMessages(true, this@CommentFragmentPresenter.comments)
                    }
                })
    }
}
