/*
 * Exposes follow-read network calls as RxJava Observables. Each call hands its request bean to a
 * service obtained from ServiceManager and passes the returned Observable through
 * RxHelper.handleResult() via compose. Nothing is subscribed here, so each request runs only when
 * the caller subscribes.
 */
package api

import app.ServiceManager
import app.api.FollowReadApi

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

import io.reactivex.Observable

object FollowReadApi2 {
    /**
     * Created once, when the object is first accessed, and shared by every call except
     * getPlayAuth.
     */
    private var genDuService: FollowReadApi =
        ServiceManager.getInstance().createService(FollowReadApi::class.java)

    fun getPlayAuth(req: CommonGetPlayAuthReq): Observable<CommonGetPlayAuthRes> {
        // Fetches the theme service from ServiceManager on each call rather than using the cached
        // follow-read service.
        return ServiceManager.getInstance().themeService
            .getPlayAuth(req)
            .compose<CommonGetPlayAuthRes>(RxHelper.handleResult())
    }

    fun getUploadVideo(req: GetUploadVideoReq): Observable<GetUploadVideoRes> {
        return genDuService.getUploadVideo(req)
            .compose<GetUploadVideoRes>(RxHelper.handleResult())
    }

    /**
     * Unlike the other calls, this stream carries a plain Int rather than a response bean.
     */
    fun saveMyFollowRead(req: SaveMyFollowRead): Observable<Int> {
        return genDuService.saveMyFollowRead(req)
            .compose<Int>(RxHelper.handleResult())
    }

    /**
     * The type argument of compose is inferred here from the declared return type.
     */
    fun getFollowReadPoetryDetail(req: GetFollowReadPoetryDetailReq): Observable<GetFollowReadPoetryDetailRes> {
        return genDuService.getFollowReadPoetryDetail(req)
                .compose(RxHelper.handleResult())
    }

    fun getFollowReadScore(req: GetFollowReadScoreReq): Observable<GetFollowReadScoreRes> {
        return genDuService.getFollowReadScore(req)
                .compose(RxHelper.handleResult())
    }

    fun getFollowReadSource(req: GetFollowReadSourceReq): Observable<GetFollowReadSourceRes> {
        return genDuService.getFollowReadSource(req)
                .compose(RxHelper.handleResult())
    }
}
