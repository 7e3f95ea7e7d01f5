/*
 * Gathers message, comment, knowledge and message-setting requests in one stateless object, each
 * returning an RxJava Observable for the caller to subscribe to. Every call fetches its service
 * from ServiceFactory anew and composes an RxHelper transformer. All calls use handleResult except
 * resetNewMsgNum, which uses io2MainThread.
 */
package com.dorrotor.app.messages

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.MessageListBean
import com.dorrotor.base_lib.net.req.CommentAddReq
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq
import com.dorrotor.base_lib.net.req.MessageReqParams
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams
import com.dorrotor.base_lib.net.req.message.AssetMessageListReq
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq
import com.dorrotor.base_lib.net.req.message.MessageSettingUpdateReq
import com.dorrotor.base_lib.net.common.CommonUserIdReq
import com.dorrotor.base_lib.net.res.message.MessageSettingsRes
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import com.dorrotor.base_lib.utils.LoginUtils

import io.reactivex.Observable

object MessageCenterModel {
    fun commentMessages(params: MessageReqParams): Observable<MessageListBean> =
        ServiceFactory.getServiceFactory().messageServiceV2.commentMessage(params)
            .compose(RxHelper.handleResult())

    fun notifyMessages(params: MessageReqParams): Observable<MessageListBean> =
        ServiceFactory.getServiceFactory().messageServiceV2.notifyMessage(params)
            .compose(RxHelper.handleResult())

    /**
     * The only call here that skips handleResult, so subscribers receive the VoidResponse as the
     * service emits it after io2MainThread.
     */
    fun resetNewMsgNum(params: ResetNewMsgNumParams): Observable<VoidResponse> =
        ServiceFactory.getServiceFactory().messageServiceV2.resetNewMsgNum(params)
            .compose(RxHelper.io2MainThread())

    /**
     * Comment adding and replying go to two different services, commentService and
     * knowledgeService, yet both emit a Long after handleResult.
     */
    fun addComment(req: CommentAddReq): Observable<Long> =
        ServiceFactory.getServiceFactory().commentService.commentAdd_ob(req)
            .compose(RxHelper.handleResult())

    fun replyComment(req: KnowledgeReplyCommentReq): Observable<Long> =
        ServiceFactory.getServiceFactory().knowledgeService.replyComment(req)
            .compose(RxHelper.handleResult())

    /**
     * 查询资产消息列表
     */
    fun assetMessageList(req: AssetMessageListReq): Observable<AssetMessageListRes> =
        ServiceFactory.getServiceFactory().messageServiceV2.assetMessageList(req)
            .compose(RxHelper.handleResult())

    /**
     * 消息已读
     */
    fun readAssetMessage(readReq: AssetMessageUpdateReadReq): Observable<Boolean> {
        // Overwrites whatever user id the caller set with the logged-in user's id, mutating the
        // passed request before it is sent.
        readReq.setUserId(LoginUtils.getUserId())
        return ServiceFactory.getServiceFactory().messageServiceV2.assetMessageUpdateRead(readReq)
            .compose(RxHelper.handleResult())
    }

    fun messageSettings(req: CommonUserIdReq): Observable<MessageSettingsRes> =
        ServiceFactory.getServiceFactory().messageServiceV2.messageSettings(req)
            .compose(RxHelper.handleResult())

    fun updateMessageSetting(req: MessageSettingUpdateReq): Observable<Boolean> =
        ServiceFactory.getServiceFactory().messageServiceV2.updateMessageSetting(req)
            .compose(RxHelper.handleResult())
}
