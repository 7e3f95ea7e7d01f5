/*
 * Declares short-link endpoints: one resolves a short key to a target URL, and the other generates
 * a short link returned as a String. "/short/getTargetUrl" resolves from the host root, while
 * "short/generate" is appended to the path of the base URL.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShortService {

    @POST("/short/getTargetUrl")
    Observable<BaseResponse<GetTargetUrlResponse>> getLinkByShortKey(@Body GetTargetUrlReq req);

    @POST("short/generate")
    Observable<BaseResponse<String>> generateShort(@Body ShortGenerateReq req);

}
