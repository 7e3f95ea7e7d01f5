package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.banner.BannerReq;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Common configuration calls.
 */
public interface CommonService {

    /** The banner configured for a key. Path as in app.api.CouponApi.getBanners. */
    @POST("card/banner/index")
    Observable<BaseResponse<BannerBean>> queryBanner(@Body BannerReq req);
}
