package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.AdReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ad resources by location type. Paths as in app.api.AdPopupApi.
 */
public interface AdService {

    /** The resource-location search, used for every ad type. */
    @POST("/resource/location/search")
    Observable<BaseResponse<List<AdPopupHo>>> checkAdResourceData(@Body AdReq req);

    /** The older pop-up configuration check, still used for the splash ad. */
    @POST("/card/popUp/checkConfigUp")
    Observable<BaseResponse<List<AdPopupHo>>> checkSplashAdResourceData(@Body AdReq req);
}
