/*
 * Declares Retrofit POST endpoints for distribution sharing, fission red packets, commission
 * reckoning and user distribution detail. Each request object is serialized as the body by the
 * configured converter, and the reply arrives through an RxJava Observable that sends the request
 * only once subscribed. No path here starts with a slash, so Retrofit resolves each one beneath
 * the base URL's path.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CreateFissRedPacketReq;
import com.dorrotor.base_lib.net.req.QueryFissRedPacketReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionReckonReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionShareReq;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionReckonRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributionService {

    /*****通用分享接口******/
    @POST("dist/post/resource/share")
    Observable<DistributionShareRes> distShareResource(@Body DistributionShareReq params);

    /****查询裂变红包*****/
    @POST("fiss/fissComponent/detail/query")
    Observable<BaseResponse<QueryFissRedPacketRes>> queryFissRedPacket(@Body QueryFissRedPacketReq params);

    /****创建裂变红包****/
    @POST("fiss/fissComponent/detail/create")
    Observable<BaseResponse<CreateFissRedPacketRes>> createFissRedPacket(@Body CreateFissRedPacketReq params);

    /**
     * Unlike the share and user-detail calls, the commission result comes wrapped in BaseResponse,
     * so callers unwrap the payload from it.
     */
    @POST("dist/commission/reckon")
    Observable<BaseResponse<DistributionReckonRes>> getDistributionReckon(@Body DistributionReckonReq params);

    /**
     * Takes a VoidReq as its body, and its reply is a dedicated response class rather than a
     * BaseResponse wrapper.
     */
    @POST("dist/user/detail")
    Observable<DistributionUserDetailResponse> getUserDistributionDetail2(@Body VoidReq params);
}
