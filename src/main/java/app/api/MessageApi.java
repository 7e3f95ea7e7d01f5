/*
 * Message centre calls: clearing the new-message count, unread teacher-reply info, the asset
 * message summary, list and read state, and the notification and comment message lists. The notify
 * and comment lists share MessageReqParams and MessageListBean and differ only in path. Every path
 * here starts with /, so each resolves from the host root rather than under the base URL's path.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.myBean.MessageListBean;
import com.dorrotor.base_lib.net.req.MessageReqParams;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.net.req.message.AssetMessageListReq;
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes;
import com.dorrotor.base_lib.net.alnefen.pinda.ArtBoxUnReadTeacherReplyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.ArtBoxTeacherUnReadMessageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The asset message calls take their own request types, and updateAssetMessageRead returns a
 * Boolean payload.
 */
public interface MessageApi {

    /**
     * Unlike the rest, the reply is a VoidResponse rather than a BaseResponse of data.
     */
    @POST("/message/resetNewMsgNum")
    Observable<VoidResponse> resetNewMsgNum(@Body ResetNewMsgNumParams inParam);

    /**
     * 获取未读消息
     */
    @POST("/content/message/getUnReadMessageInfo")
    Observable<BaseResponse<ArtBoxTeacherUnReadMessageBean>> getUnReadMessageInfo(@Body ArtBoxUnReadTeacherReplyReq inParam);

    /**
     * 查询资产消息概要
     */
    @POST("/content/user/asset/message/info")
    Observable<BaseResponse<AssetMessageInfoRes>> getAssetMessageInfo(@Body CommonUserIdReq req);

    /**
     * 查询通知消息列表
     */
    @POST("/message/notify")
    Observable<BaseResponse<MessageListBean>> getNotifyMessages(@Body MessageReqParams inParam);

    /**
     * 查询资产消息列表
     */
    @POST("/content/user/asset/message/list")
    Observable<BaseResponse<AssetMessageListRes>> getAssetMessageList(@Body AssetMessageListReq req);

    /**
     * 修改资产消息已读状态
     */
    @POST("/content/user/asset/message/UpdateRead")
    Observable<BaseResponse<Boolean>> updateAssetMessageRead(@Body AssetMessageUpdateReadReq req);

    /**
     * 查询评论消息列表
     */
    @POST("/message/comment")
    Observable<BaseResponse<MessageListBean>> getCommentMessages(@Body MessageReqParams inParam);

}
