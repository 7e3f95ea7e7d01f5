/*
 * Wraps the series baby-info request and a local cache of its result. getSeriesBabyInfoReq builds
 * a request from a course id and bizSymbol. The two fetch methods fill in a non-blank baby id and
 * send the request. Saving is a separate step through saveAlneFenBabyInfo, and the getters read
 * the saved result back.
 */
package com.dorrotor.alnefen.utils

import app.api.ContentApi
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.utils.SharePreferenceUtils

import io.reactivex.Observable

object AlneFenBabyInfoUtils {

    /**
     * Returned by getAlneFenBabyId when no baby id is stored.
     */
    const val DEFAULT_ERROR_BABY_ID = -100001L

    const val BABY_INFO_REQUEST_CODE = 101

    /**
     * 获取并保存宝宝信息
     */
    fun getAndSetAlneFenBabyInfo(req: AlneFenBabyReq, babyId: String?)
            : Observable<AlneFenBabyInfoBean> {
        //只有传入非空的babyId时才设置到请求中
        if(!(babyId ?: "").isBlank()) {
            // An id that is null, empty or only whitespace leaves the request's existing babyId
            // untouched.
            req.babyId = babyId
        }
        // Any error in this chain is swapped for an empty AlneFenBabyInfoBean, followed by
        // completion, so subscribers never get onError from it.
        return ServiceFactory.getServiceFactory().getKnowledgeService(ContentApi::class.java).setSeriesBabyInfo(req)
            .compose(RxHelper.handleResult())
            .onErrorReturnItem(AlneFenBabyInfoBean())
    }

    /**
     * Sends the same request as above, but errors reach the subscriber.
     */
    fun getAndSetAlneFenBabyInfoNoErrorReturnItem(req: AlneFenBabyReq, babyId: String?)
            : Observable<AlneFenBabyInfoBean> {
        //只有传入非空的babyId时才设置到请求中
        if(!(babyId ?: "").isBlank()) {
            req.babyId = babyId
        }
        return ServiceFactory.getServiceFactory().getKnowledgeService(ContentApi::class.java).setSeriesBabyInfo(req)
            .compose(RxHelper.handleResult())
    }

    fun getSeriesBabyInfoReq(
        courseId: Long,
        bizSymbol: String?,
    ) = AlneFenBabyReq().apply {
        this.alneFenId = courseId
        this.bizSymbol = bizSymbol
    }

    fun saveAlneFenBabyInfo(data: AlneFenBabyInfoBean?) {
        SharePreferenceUtils.AlneFen.saveAlneFenBabyInfo(data)
    }

    /**
     * Returns DEFAULT_ERROR_BABY_ID when nothing is cached or the cached babyId is null.
     */
    fun getAlneFenBabyId() = SharePreferenceUtils.AlneFen.getAlneFenBabyInfo()?.babyId
        ?: DEFAULT_ERROR_BABY_ID

    fun getAlneFenBabyInfo() = SharePreferenceUtils.AlneFen.getAlneFenBabyInfo()

}
