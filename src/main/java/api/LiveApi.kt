/*
 * Top-level functions for live-stream requests, compiled into a class named LiveApi so that Java
 * callers reach them as static methods. Every function goes through ServiceManager's rank service.
 * Most of them pass the Observable through RxHelper.handleResult(), but the two push-detail calls
 * use RxHelper.io2MainThread() and keep the BaseResponse wrapper in their return type.
 */
@file:JvmName("LiveApi")

package api

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.live.GetUserSignReq
import com.dorrotor.base_lib.net.live.LiveCouPonReq
import com.dorrotor.base_lib.net.live.LiveCouponBean
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserReq
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse
import com.dorrotor.base_lib.net.live.LivePlayBean
import com.dorrotor.base_lib.net.live.PushDetailReq
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListReq
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.SessionHelper

import app.ServiceManager

import io.reactivex.Observable

/**
 * 获取领取状态优惠信息
 */
fun getLiveCoupon(req: LiveCouPonReq): Observable<LiveCouponBean> {
    return ServiceManager.getInstance().getRankService()
        .getNewestLiveCoupon(req)
        .compose<LiveCouponBean>(RxHelper.handleResult())
}

/**
 * 获取用户标识
 */
fun getUserSign(): Observable<String> {
    // Identifies the caller by user id when a session is logged in, and otherwise by a device id
    // from DeviceUtils using the application context. Only one of the two fields is set.
    val req = GetUserSignReq()
    if (SessionHelper.isLoggedIn()) {
        req.setUserId(SessionHelper.getUserId())
    } else {
        req.setDeviceId(DeviceUtils.getOrCreateDeviceId(BaseApplication.getInstance().applicationContext))
    }
    if (SessionHelper.isLoggedIn()){
    }
    return ServiceManager.getInstance().getRankService()
        .getChatroomUserSign(req)
        .compose<String>(RxHelper.handleResult())
}

/**
 * 是否为直播灰度用户
 */
fun getCanaryUser(): Observable<LiveIsCanaryUserResponse> {
    // The request is built with no arguments, so the caller supplies nothing.
    return ServiceManager.getInstance().getRankService()
        .isCanaryUser(LiveIsCanaryUserReq())
        .compose<LiveIsCanaryUserResponse>(RxHelper.handleResult())
}

/**
 * 提交直播记录
 */
fun submitPushDetail(req: PushDetailReq): Observable<BaseResponse<Void>> {
    // The return type keeps the BaseResponse wrapper, so its status fields reach the caller as
    // they are.
    return ServiceManager.getInstance().getRankService()
        .addLivePlayNum(req)
        .compose<BaseResponse<Void>>(RxHelper.io2MainThread())
}

/**
 * 更新直播数据
 */
fun updatePushDetail(req: PushDetailReq): Observable<BaseResponse<Void>> {
    return ServiceManager.getInstance().getRankService()
        .addLiveTrend(req)
        .compose<BaseResponse<Void>>(RxHelper.io2MainThread())
}

/**
 * 获取直播商品信息
 */
fun getLiveGoodsList(l: Long): Observable<QueryLiveGoodsListBean> {
    // The id l is wrapped into a QueryLiveGoodsListReq here, so callers pass only the number.
    return ServiceManager.getInstance().getRankService()
        .queryLiveGoodsList(QueryLiveGoodsListReq(l))
        .compose<QueryLiveGoodsListBean>(RxHelper.handleResult())
}

/**
 * 按用户查询直播列表
 */
fun getLiveListByUser(req: QueryLiveListByUserReq): Observable<BaseListResponse<LivePlayBean>> {
    return ServiceManager.getInstance().getRankService()
        .getLiveList(req)
        .compose<BaseListResponse<LivePlayBean>>(RxHelper.handleResult())
}

/**
 * 获取直播信息
 */
fun getLivePlay(req: PushDetailReq): Observable<LivePlayBean> {
    // Takes the same PushDetailReq type as the submit and update calls, but returns a LivePlayBean
    // after handleResult.
    return ServiceManager.getInstance().getRankService()
        .getLiveDetail(req)
        .compose<LivePlayBean>(RxHelper.handleResult())
}

/**
 * 领取直播优惠券
 */
fun receiveLiveCoupon(req: LiveCouPonReq, isLogin: Boolean): Observable<Boolean> {
    // isLogin selects the endpoint: true calls subscribeLive and false calls unsubscribeLive, and
    // both yield a Boolean.
    return if (isLogin) ServiceManager.getInstance().getRankService()
        .subscribeLive(req)
        .compose<Boolean>(RxHelper.handleResult()) else ServiceManager.getInstance().getRankService()
        .unsubscribeLive(req)
        .compose<Boolean>(RxHelper.handleResult())
}
