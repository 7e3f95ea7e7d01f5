/*
 * Caches whether the current user is on trial. While the flag is unknown, the returned observable
 * queries the live service with the session user id when it is subscribed, and doOnNext stores the
 * answer. Later calls then get the stored value without a request.
 */
package com.dorrotor.niangaomama.learn.v2.base

import app.ServiceManager
import com.dorrotor.base_lib.net.common.CommonUserIdReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.SessionHelper
import io.reactivex.Observable

class LearnTrialState {

    /**
     * Null means not yet known. Setting it back to null makes the next call query again.
     */
    var isTrial: Boolean? = null

    fun isTrialObservable(): Observable<Boolean> {
        if (isTrial == null) {
            val req = CommonUserIdReq()
            req.userId = SessionHelper.getUserId()
            return ServiceManager.getInstance()
                    .liveService
                    .queryIsTrial(req)
                    .compose(RxHelper.handleResult())
                    .doOnNext { isTrial = it }
        } else {
            return Observable.just(isTrial)
        }
    }
}
