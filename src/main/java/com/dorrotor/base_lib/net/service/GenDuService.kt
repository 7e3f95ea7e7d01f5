/*
 * Declares the follow-read HTTP calls as a Retrofit interface. Every method posts its request
 * object as the serialized body and returns an RxJava Observable that issues the request only when
 * subscribed. Results arrive wrapped in BaseResponse, typed per call. Four paths share the
 * /education/10/followRead prefix, while getUploadVideo sits under /education/common.
 */
package com.dorrotor.base_lib.net.service

import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface GenDuService {

    @POST("/education/10/followRead/getFollowReadScore")
    fun getFollowReadScore(@Body req: GetFollowReadScoreReq): Observable<BaseResponse<GetFollowReadScoreRes>>

    @POST("/education/10/followRead/getFollowReadPoetryDetail")
    fun getFollowReadPoetryDetail(@Body req: GetFollowReadPoetryDetailReq): Observable<BaseResponse<GetFollowReadPoetryDetailRes>>

    /**
     * Unlike its siblings, the result is a bare Int inside BaseResponse rather than a dedicated
     * response type.
     */
    @POST("/education/10/followRead/saveMyFollowRead")
    fun saveMyFollowRead(@Body req: SaveMyFollowRead): Observable<BaseResponse<Int>>

    @POST("/education/common/getUploadVideo")
    fun getUploadVideo(@Body req: GetUploadVideoReq): Observable<BaseResponse<GetUploadVideoRes>>

    @POST("/education/10/followRead/getFollowReadSource")
    fun getFollowReadSource(@Body req: GetFollowReadSourceReq): Observable<BaseResponse<GetFollowReadSourceRes>>
}
