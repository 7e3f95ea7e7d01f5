/*
 * Declares Retrofit endpoints for message lists, unread teacher replies, asset messages and push
 * settings. Each method posts its argument as the body and returns an RxJava Observable, so the
 * request is made only on subscription. Every path starts with a slash and resolves against the
 * host root.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.myBean.MessageListBean;
import com.dorrotor.base_lib.net.req.MessageReqParams;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.net.req.message.AssetMessageListReq;
import com.dorrotor.base_lib.net.req.message.AssetMessageUpdateReadReq;
import com.dorrotor.base_lib.net.req.message.MessageSettingUpdateReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes;
import com.dorrotor.base_lib.net.res.message.MessageSettingsRes;
import com.dorrotor.base_lib.net.alnefen.pinda.ArtBoxUnReadTeacherReplyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.ArtBoxTeacherUnReadMessageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageServiceV2 {
    /**
     * notifyMessage and commentMessage share MessageReqParams and MessageListBean and differ only
     * in path.
     */
    @POST("/message/notify")
    Observable<BaseResponse<MessageListBean>> notifyMessage(@Body MessageReqParams params);

    @POST("/message/comment")
    Observable<BaseResponse<MessageListBean>> commentMessage(@Body MessageReqParams params);

    /**
     * Same path and body type as MessageService.resetNewMsgNum, but returned as an Observable that
     * runs on subscription rather than as a Call.
     */
    @POST("/message/resetNewMsgNum")
    Observable<VoidResponse> resetNewMsgNum(@Body ResetNewMsgNumParams resetNewMsgNumParams);


    @POST("/content/message/getUnReadMessageInfo")
    Observable<BaseResponse<ArtBoxTeacherUnReadMessageBean>> getUnReadMessageInfo(@Body ArtBoxUnReadTeacherReplyReq params);

    /**
     * The asset list, info and read-update calls all sit under content/user/asset/message, each
     * with its own request type.
     */
    @POST("/content/user/asset/message/list")
    Observable<BaseResponse<AssetMessageListRes>> assetMessageList(@Body AssetMessageListReq req);

    @POST("/content/user/asset/message/info")
    Observable<BaseResponse<AssetMessageInfoRes>> assetMessageInfo(@Body CommonUserIdReq req);

    /**
     * The mixed-case UpdateRead segment is sent exactly as written, and the result is a boxed
     * Boolean that needs a null check before unboxing.
     */
    @POST("/content/user/asset/message/UpdateRead")
    Observable<BaseResponse<Boolean>> assetMessageUpdateRead(@Body AssetMessageUpdateReadReq req);

    /**
     * 消息推送开关（asset / community）
     */
    @POST("/content/user/message/setting/get")
    Observable<BaseResponse<MessageSettingsRes>> messageSettings(@Body CommonUserIdReq req);

    /**
     * The write side of messageSettings. It takes MessageSettingUpdateReq and returns a boxed
     * Boolean.
     */
    @POST("/content/user/message/setting/update")
    Observable<BaseResponse<Boolean>> updateMessageSetting(@Body MessageSettingUpdateReq req);
}
