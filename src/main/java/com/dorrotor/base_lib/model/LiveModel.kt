/*
 * Exposes live-streaming requests as top-level functions, and JvmName puts them on a class named
 * LiveModel for Java callers, as in LiveModel.startLive(...). Each call fetches liveService from
 * ServiceFactory and composes its Observable with one of two RxHelper transformers. handleResult
 * serves calls whose caller wants a typed payload. io2MainThread serves calls that return the raw
 * BaseResponse<Void>, leaving the response check to the caller.
 */
@file:JvmName("LiveModel")

package com.dorrotor.base_lib.model

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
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
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.LoginUtils
import io.reactivex.Observable

/**
 * Wraps the single liveId in a QueryLiveGoodsListReq, so callers need not build the request.
 */
fun queryLiveGoodsList(liveId: Long): Observable<QueryLiveGoodsListBean> =
    ServiceFactory.getServiceFactory().liveService
        .queryLiveGoodsList(QueryLiveGoodsListReq(liveId))
        .compose(RxHelper.handleResult())

/**
 * 查询我预约/关注过的直播列表
 */
fun queryLiveListByUser(req: QueryLiveListByUserReq):Observable<BaseListResponse<LivePlayBean>> =
    ServiceFactory.getServiceFactory().liveService
        .queryLiveListByUser(req)
        .compose(RxHelper.handleResult())

/**
 * 增加直播浏览过
 */
fun plusTrend(req: PushDetailReq): Observable<BaseResponse<Void>> {
    val service = ServiceFactory.getServiceFactory().liveService
    // io2MainThread keeps the BaseResponse wrapper, so the subscriber receives the whole response
    // and must inspect it itself.
    return service.plusTrend(req).compose(RxHelper.io2MainThread())
}

/**
 * 增加直播参与人数
 */
fun plusPlayNum(req: PushDetailReq): Observable<BaseResponse<Void>> {
    val service = ServiceFactory.getServiceFactory().liveService
    return service.plusPlayNum(req).compose(RxHelper.io2MainThread())
}

/**
 * Looks up one room by the same PushDetailReq type used for the trend and play counters.
 */
fun queryLiveRoom(req: PushDetailReq):Observable<LivePlayBean> =
    ServiceFactory.getServiceFactory().liveService
            .queryLiveRoom(req).compose(RxHelper.handleResult())


fun getNewestCoupon(req: LiveCouPonReq):Observable<LiveCouponBean> =
    ServiceFactory.getServiceFactory().liveService
        .getNewestCoupon(req)
        .compose(RxHelper.handleResult())

fun subscribeLivePlay(req: LiveCouPonReq, isSubscribe: Boolean):Observable<Boolean>{
   // Both directions use the same request: true subscribes, false unsubscribes, and the Boolean
   // payload comes from whichever endpoint was hit.
   return if(isSubscribe){
        ServiceFactory.getServiceFactory().liveService
            .subscribeLivePlay(req)
            .compose(RxHelper.handleResult())
    }else{
        ServiceFactory.getServiceFactory().liveService
            .unsubscribeLivePlay(req)
            .compose(RxHelper.handleResult())
    }

}

fun isLiveTime(req: IsLiveTimeReq):Observable<IsLiveTimeRes> =
    ServiceFactory.getServiceFactory().liveService
        .isLiveTime(req)
        .compose(RxHelper.handleResult())

/**
 * Like startLive, this returns the raw BaseResponse through io2MainThread.
 */
fun endLive(req: EndLiveReq):Observable<BaseResponse<Void>> {
    val service = ServiceFactory.getServiceFactory().liveService
    return service.endLive(req).compose(RxHelper.io2MainThread())
}

fun startLive(req: StartLiveReq):Observable<BaseResponse<Void>> {
    val service = ServiceFactory.getServiceFactory().liveService
    return service.startLive(req).compose(RxHelper.io2MainThread())

}

/**
 * Identifies the caller by userId when logged in, otherwise by a device id that DeviceUtils gets
 * or creates, so only one of the two fields is set.
 */
fun getUserSign():Observable<String> {
    val req = GetUserSignReq()
    if(LoginUtils.isLogin()){
        req.userId = LoginUtils.getUserId()
    }else{
        req.deviceId = DeviceUtils.getOrCreateDeviceId(BaseApplication.get().applicationContext)
    }
    LoginUtils.isLogin()
    val service = ServiceFactory.getServiceFactory().liveService

    // The explicit type argument fixes the emitted payload as String.
    return service.getUserSign(req).compose(RxHelper.handleResult<String>())
}

fun isCanaryUser():Observable<LiveIsCanaryUserResponse> {
    val service = ServiceFactory.getServiceFactory().liveService
    // Sends a freshly built LiveIsCanaryUserReq with no fields set here.
    return service.isCanaryUser(LiveIsCanaryUserReq()).compose(RxHelper.handleResult())
}
