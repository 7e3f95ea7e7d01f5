/*
 * Declares the live-streaming endpoints as a Retrofit service. Each method posts one request
 * object to a "/live/" path, resolved against the base URL's host root because it starts with "/",
 * and returns an RxJava Observable of a BaseResponse-wrapped reply. The seven methods in the last
 * group all post GetUserSignReq to "/live/chatroom/getUserSign" and read a String, the same
 * request getChatroomUserSign makes.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.live.GetUserSignReq;
import com.dorrotor.base_lib.net.live.LiveCouPonReq;
import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserReq;
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.PushDetailReq;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListReq;
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * LiveCouPonReq serves the coupon lookup as well as subscribe and unsubscribe, and PushDetailReq
 * serves the detail, play-count and trend calls. addLivePlayNum and addLiveTrend declare
 * BaseResponse of Void, so their payload is always null and only the wrapper carries information.
 */
public interface LiveApi {



    /**
     * @desc 查询直播列表
     */

    @POST("/live/list")
    Observable<BaseResponse<BaseListResponse<LivePlayBean>>> getLiveList(@Body QueryLiveListByUserReq req);
    /**
     * @desc 获取最新的优惠券
     */

    @POST("/live/getNewestCoupon")
    Observable<BaseResponse<LiveCouponBean>> getNewestLiveCoupon(@Body LiveCouPonReq liveCouPonReq);

    /**
     * @desc 预约直播
     */

    @POST("/live/subscribe")
    Observable<BaseResponse<Boolean>> subscribeLive(@Body LiveCouPonReq liveCouPonReq);

    /**
     * @desc 取消预约
     */

    @POST("/live/unsubscribe")
    Observable<BaseResponse<Boolean>> unsubscribeLive(@Body LiveCouPonReq liveCouPonReq);

    /**
     * @desc 直播详情
     */

    @POST("/live/detail")
    Observable<BaseResponse<LivePlayBean>> getLiveDetail(@Body PushDetailReq pushDetailReq);


    /**
     * @desc 获取直播聊天室用户签名
     */

    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> getChatroomUserSign(@Body GetUserSignReq getUserSignReq);


    /**
     * @desc 金丝雀判定
     */

    @POST("/live/isCanaryUser")
    Observable<BaseResponse<LiveIsCanaryUserResponse>> isCanaryUser(@Body LiveIsCanaryUserReq liveIsCanaryUserReq);


    /**
     * @desc 增加观看人数
     */
    @POST("/live/plusPlayNum")
    Observable<BaseResponse<Void>> addLivePlayNum(@Body PushDetailReq pushDetailReq);

    /**
     * @desc 增加热度
     */
    @POST("/live/plusTrend")
    Observable<BaseResponse<Void>> addLiveTrend(@Body PushDetailReq pushDetailReq);

    /**
     * @desc 查询直播商品列表
     */
    @POST("/live/queryLiveGoodsList")
    Observable<BaseResponse<QueryLiveGoodsListBean>> queryLiveGoodsList(@Body QueryLiveGoodsListReq queryLiveGoodsListReq);

    // Further calls of this service, under the names its callers use.

    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> getLivePlay(@Body GetUserSignReq req);

    /**
     * Same chat-room signature request as getChatroomUserSign and getLivePlay, with a String
     * result.
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> getUserSign(@Body GetUserSignReq req);

    /**
     * Sends GetUserSignReq to the chat-room signature path and gets a String back; the live list
     * itself comes from getLiveList on "/live/list".
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> queryLiveListByUser(@Body GetUserSignReq req);

    /**
     * Also the chat-room signature request; the coupon calls that take LiveCouPonReq are
     * getNewestLiveCoupon and getLiveCoupon.
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> receiveLiveCoupon(@Body GetUserSignReq req);

    /**
     * Declared identically to receiveLiveCoupon, with the same path, body and String result.
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> receiveLiveCouponWithoutLogin(@Body GetUserSignReq req);

    /**
     * Posts GetUserSignReq to the signature path and yields a String; live detail reads go through
     * getLiveDetail with PushDetailReq.
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> submitPushDetail(@Body GetUserSignReq req);

    /**
     * Identical to submitPushDetail, with the same path, body type and String result.
     */
    @POST("/live/chatroom/getUserSign")
    Observable<BaseResponse<String>> updatePushDetail(@Body GetUserSignReq req);

    @POST("/live/getLiveCoupon")
    Observable<BaseResponse<LiveCouponBean>> getLiveCoupon(@Body LiveCouPonReq req);
}
