/*
 * Wraps message, comment and reply network calls as Observables. Each method gets its API from
 * ServiceManager and composes RxHelper.handleResult, except resetNewMessageCount, which composes
 * io2MainThread instead. The object keeps no state of its own.
 */
package messages

import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.MessageListBean
import com.dorrotor.base_lib.net.req.CommentAddReq
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq
import com.dorrotor.base_lib.net.req.MessageReqParams
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams
import com.dorrotor.base_lib.net.req.message.AssetMessageListReq
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable

object MessageRepository {

    /**
     * Posting a comment goes through the video service, not the message API, and the Long comes
     * out of handleResult.
     */
    fun addComment(req: CommentAddReq): Observable<Long> {
        return ServiceManager.getInstance().getVideoService().observeAddComment(req).compose(RxHelper.handleResult())
    }

    fun getAssetMessageList(req: AssetMessageListReq): Observable<AssetMessageListRes> {
        return ServiceManager.getInstance().getMessageApi().getAssetMessageList(req).compose(RxHelper.handleResult())
    }

    /**
     * getMessageList reads comment messages and getMessageHistory reads notify messages. Both take
     * the same MessageReqParams and yield MessageListBean.
     */
    fun getMessageList(params: MessageReqParams): Observable<MessageListBean> {
        return ServiceManager.getInstance().getMessageApi().getCommentMessages(params).compose(RxHelper.handleResult())
    }

    fun getMessageHistory(params: MessageReqParams): Observable<MessageListBean> {
        return ServiceManager.getInstance().getMessageApi().getNotifyMessages(params).compose(RxHelper.handleResult())
    }

    fun markAssetMessageRead(readReq: AssetMessageUpdateReadReq): Observable<Boolean> {
        // Replaces any user id the caller set with the stored one, changing the passed request
        // before the call is made.
        readReq.setUserId(UserPrefs.getUserId())
        return ServiceManager.getInstance().getMessageApi()
            .updateAssetMessageRead(readReq)
            .compose(RxHelper.handleResult())
    }

    fun replyKnowledgeComment(req: KnowledgeReplyCommentReq): Observable<Long> {
        // Knowledge replies go to the theme service rather than the message API.
        return ServiceManager.getInstance().getThemeService().replyComment(req).compose(RxHelper.handleResult())
    }

    fun resetNewMessageCount(params: ResetNewMsgNumParams): Observable<VoidResponse> {
        // Only io2MainThread is composed here, so the raw VoidResponse comes back without the
        // handleResult step the other methods apply.
        return ServiceManager.getInstance().getMessageApi()
            .resetNewMsgNum(params).compose(RxHelper.io2MainThread())
    }
}
