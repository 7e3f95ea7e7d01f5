/*
 * Declares three Retrofit POST endpoints for credit data. Each returns an Observable of an
 * envelope-wrapped result, and each subscription sends a new request.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.QueryFirstOrderUserReq;
import com.dorrotor.base_lib.net.req.QueryTradeCreditReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Credit (points) endpoints. Paths as app.api.CreditApi gives them.
 */
public interface CreditService {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's own path
     * instead of resolving them from the host root.
     */
    @POST("credit/queryConfig")
    Observable<BaseResponse<CreditConfigRes>> queryCreditConfig(@Body VoidReq req);

    @POST("credit/queryTradeCreditVal")
    Observable<BaseResponse<QueryTradeCreditRes>> queryTradeCreditVal(@Body QueryTradeCreditReq req);

    @POST("credit/isFirstOrderUser")
    Observable<BaseResponse<Boolean>> isFirstOrderUser(@Body QueryFirstOrderUserReq req);
}
