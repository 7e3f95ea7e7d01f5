package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.AppVersionBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CheckVersionParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App-level calls.
 */
public interface AppService {

    /** The latest app version for this app type. */
    @POST("app/version/check")
    Observable<BaseResponse<AppVersionBean>> checkVersion(@Body CheckVersionParams params);
}
