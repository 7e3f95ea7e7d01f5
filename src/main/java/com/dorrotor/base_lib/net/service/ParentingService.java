/*
 * Declares Retrofit endpoints for parenting content: tag lists, age-stage tags, the baby rearing
 * list and its history, and the home index. All calls are cold RxJava Observables, and every path
 * here is relative, so each is appended to the path of the base URL.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.res.IndexResponse;
import com.dorrotor.base_lib.net.req.HomeIndexReq;
import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.KonwAgeReq;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.req.KonwTagReqParams;
import com.dorrotor.base_lib.net.req.ParentingNeedRequestParams;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import com.dorrotor.base_lib.net.res.parentingneed.ParentingNeedResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ParentingService {

    /**
     * Both tag endpoints decode into the same bare ArrayList of KnowTagBean.
     */
    @POST("content/tag/list")
    Observable<BaseResponse<ArrayList<KnowTagBean>>> knowTagIndex(
            @Body KonwTagReqParams req);

    @POST("content/tag/age/stage")
    Observable<BaseResponse<ArrayList<KnowTagBean>>> knowAgeTagIndex(
            @Body KonwAgeReq req);

    @POST("content/home/babyRearList")
    Observable<BaseResponse<KnowListResponse>> knowListIndex(
            @Body KonwListReqParams req);

    /**
     * This is the only method here whose response is not wrapped in BaseResponse. It decodes
     * straight into ParentingNeedResponseBean.
     */
    @POST("content/home/babyRearHistory")
    Observable<ParentingNeedResponseBean> getParentingNeedInfo(@Body ParentingNeedRequestParams params);

    /** The parenting home: the baby guide list and its sections. */
    @POST("content/home/index")
    Observable<BaseResponse<IndexResponse>> homeIndex(@Body HomeIndexReq req);
}
