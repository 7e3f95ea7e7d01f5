/*
 * Retrofit interface for the live-room calls: each method posts one request object as the body and
 * returns an RxJava Observable. Nothing goes over the network until a subscriber attaches, and
 * each new subscription issues the request again. Every path begins with a slash, so Retrofit
 * resolves it from the host root and ignores any path segment in the configured base URL.
 * LiveCouPonReq is reused by the coupon call and both subscription calls, and the two subscription
 * calls report their outcome as a Boolean.
 */
package com.dorrotor.base_lib.net.service

import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.live.EndLiveReq
import com.dorrotor.base_lib.net.live.GetUserSignReq
import com.dorrotor.base_lib.net.live.IsLiveTimeReq
import com.dorrotor.base_lib.net.live.IsLiveTimeRes
import com.dorrotor.base_lib.net.live.LiveCouPonReq
import com.dorrotor.base_lib.net.live.LiveCouponBean
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserReq
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse
import com.dorrotor.base_lib.net.live.LivePlayBean
import com.dorrotor.base_lib.net.live.PushDetailReq
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListReq
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq
import com.dorrotor.base_lib.net.live.StartLiveReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LiveService {

    /**
     * 查询用户会场
     */
    @POST("/live/list")
    fun queryLiveListByUser(
        @Body req: QueryLiveListByUserReq
    ): Observable<BaseResponse<BaseListResponse<LivePlayBean>>>

    /**
     * Takes the same PushDetailReq as plusPlayNum and queryLiveRoom. Like startLive and endLive,
     * it declares BaseResponse<Void>, so callers get no payload beyond the wrapper itself.
     */
    @POST("/live/plusTrend")
    fun plusTrend(
        @Body req: PushDetailReq
    ): Observable<BaseResponse<Void>>

    /**
     * Same request type and Void result as plusTrend; only the path differs.
     */
    @POST("/live/plusPlayNum")
    fun plusPlayNum(
        @Body req: PushDetailReq
    ): Observable<BaseResponse<Void>>

    /**
     * 优惠券申领弹框展示 默认获取最新的一张可领优惠券
     */
    @POST("/live/getNewestCoupon")
    fun getNewestCoupon(
        @Body req: LiveCouPonReq
    ): Observable<BaseResponse<LiveCouponBean>>

    /**
     * 预约直播提醒
     */
    @POST("/live/subscribe")
    fun subscribeLivePlay(
        @Body req: LiveCouPonReq
    ): Observable<BaseResponse<Boolean>>

    /**
     * 取消预约直播提醒
     */
    @POST("/live/unsubscribe")
    fun unsubscribeLivePlay(
        @Body req: LiveCouPonReq
    ): Observable<BaseResponse<Boolean>>

    /**
     * 用户是否是灰度用户
     */
    @POST("/live/isCanaryUser")
    fun isCanaryUser(
        @Body req: LiveIsCanaryUserReq
    ): Observable<BaseResponse<LiveIsCanaryUserResponse>>

    /**
     * 当前是否为直播时间
     */
    @POST("/live/isLiveTime")
    fun isLiveTime(
        @Body req: IsLiveTimeReq
    ): Observable<BaseResponse<IsLiveTimeRes>>

    /**
     * 开始直播
     */
    @POST("/live/startLive")
    fun startLive(
        @Body req: StartLiveReq
    ): Observable<BaseResponse<Void>>

    /**
     * 结束直播
     */
    @POST("/live/endLive")
    fun endLive(
        @Body req: EndLiveReq
    ): Observable<BaseResponse<Void>>

    /**
     * 根据会场房间号或会场id查询直播间信息
     */
    @POST("/live/detail")
    fun queryLiveRoom(
        @Body req: PushDetailReq
    ): Observable<BaseResponse<LivePlayBean>>

    /**
     * 获取用户签名
     */
    @POST("/live/chatroom/getUserSign")
    fun getUserSign(
        @Body req: GetUserSignReq
    ): Observable<BaseResponse<String>>

    /**
     * 查询小黄车商品列表
     */
    @POST("/live/queryLiveGoodsList")
    fun queryLiveGoodsList(
        @Body req: QueryLiveGoodsListReq
    ): Observable<BaseResponse<QueryLiveGoodsListBean>>
}
