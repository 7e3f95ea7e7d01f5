/*
 * A stateless object whose five functions forward each request unchanged to the matching
 * FollowReadApi2 function and return that Observable as it is. Nothing here adds scheduling,
 * caching, retries or error handling, so those are left to the caller and to FollowReadApi2. Each
 * call yields a new Observable; no result is kept between calls.
 */
package com.dorrotor.base_lib.model

import api.FollowReadApi2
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

/**
 * 跟读（gendu）相关的数据接口，请求经 FollowReadApi2 发出。
 */
object GenduModel {

    /**
     * The request object is passed through by reference, so a caller that changes it after this
     * call changes what FollowReadApi2 holds.
     */
    fun getFollowReadPoetryDetail(req: GetFollowReadPoetryDetailReq): Observable<GetFollowReadPoetryDetailRes> =
        FollowReadApi2.getFollowReadPoetryDetail(req)

    fun getFollowReadSource(req: GetFollowReadSourceReq): Observable<GetFollowReadSourceRes> =
        FollowReadApi2.getFollowReadSource(req)

    fun getFollowReadScore(req: GetFollowReadScoreReq): Observable<GetFollowReadScoreRes> =
        FollowReadApi2.getFollowReadScore(req)

    fun getUploadVideo(req: GetUploadVideoReq): Observable<GetUploadVideoRes> =
        FollowReadApi2.getUploadVideo(req)

    /**
     * Unlike the other four, the result here is a bare Int rather than a response object.
     */
    fun saveMyFollowRead(req: SaveMyFollowRead): Observable<Int> =
        FollowReadApi2.saveMyFollowRead(req)
}
