/*
 * Wraps the follow-reading endpoints as Observables. Each method passes its request to a service
 * call and composes the result with RxHelper.handleResult, whose handling lives in RxHelper. The
 * service is created once and shared by every method except getSourcePlayAuth.
 */
package com.dorrotor.base_lib.model

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes
import com.dorrotor.base_lib.net.service.GenDuService
import io.reactivex.Observable

object GenDuModel {
    /**
     * Built when GenDuModel is first accessed and reused for the life of the process. It is a var,
     * but nothing here reassigns it.
     */
    private var genDuService: GenDuService = ServiceFactory.getServiceFactory()
            .getKnowledgeService(GenDuService::class.java)

    fun getUploadVideo(req: GetUploadVideoReq): Observable<GetUploadVideoRes?> {
        return genDuService.getUploadVideo(req).compose(RxHelper.handleResult())
    }

    /**
     * Unlike the other calls, this one emits a nullable Int rather than a response type.
     */
    fun saveMyFollowRead(req: SaveMyFollowRead): Observable<Int?> {
        return genDuService.saveMyFollowRead(req).compose(RxHelper.handleResult())
    }

    fun getFollowReadSource(req: GetFollowReadSourceReq): Observable<GetFollowReadSourceRes?> {
        return genDuService.getFollowReadSource(req).compose(RxHelper.handleResult())
    }

    fun getSourcePlayAuth(req: CommonGetPlayAuthReq): Observable<CommonGetPlayAuthRes?> {
        // Takes knowledgeService from the factory on each call instead of the cached GenDuService,
        // so play authorisation goes through a different service interface.
        return ServiceFactory.getServiceFactory().knowledgeService.getEducationSourcePlayAuth(req)
            .compose(RxHelper.handleResult())
    }

    fun getFollowReadScore(req: GetFollowReadScoreReq): Observable<GetFollowReadScoreRes?> {
        return genDuService.getFollowReadScore(req).compose(RxHelper.handleResult())
    }

    fun getFollowReadPoetryDetail(req: GetFollowReadPoetryDetailReq): Observable<GetFollowReadPoetryDetailRes?> {
        return genDuService.getFollowReadPoetryDetail(req).compose(RxHelper.handleResult())
    }
}
