/*
 * Retrofit declaration of one POST call returning a PrivateKeFuConfigResponse for the given
 * request; it runs only when the Observable is subscribed.
 */
package com.dorrotor.base_lib.net.service

import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.req.PrivateKeFuConfigReq
import com.dorrotor.base_lib.net.res.PrivateKeFuConfigResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ProtectService {
    @POST("/protect/rights/kefu/civic/info")
    fun getPrivateKeFuConfig(
        @Body req: PrivateKeFuConfigReq
    ): Observable<BaseResponse<PrivateKeFuConfigResponse>>
}
