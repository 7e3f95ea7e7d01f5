/*
 * Loads the data for the music venue list and reports it to a MusicVenueListener: a like count
 * through onVenueIndexChanged, and the venue index through onVenueIndexLoaded. The trial flag held
 * in LearnTrialState decides the request parameter, and updateTrial writes that flag. When view is
 * null, every result is dropped.
 */
package com.dorrotor.niangaomama.learn.v2.music.list

import android.annotation.SuppressLint
import app.ServiceManager
import app.music.venue.MusicVenueListener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexReq
import com.dorrotor.niangaomama.learn.v2.base.LearnTrialState
import io.reactivex.Observable

class LearnMusicPresenter(val view: MusicVenueListener?) {
    private val trialState = LearnTrialState()

    /**
     * Writes into the shared trial state, which obtainData reads both for the request and in its
     * callbacks.
     */
    fun updateTrial(isTrial: Boolean) {
        trialState.isTrial = isTrial
    }

    /**
     * Any failure still reaches the view, as a count of 0.
     */
    fun loadLikeMusicCount() {
        ServiceManager.getInstance().themeService.getLikeMusicCount(VoidReq())
            .compose(RxHelper.handleResult())
            .subscribe({ count: Int -> view?.onVenueIndexChanged(count) }, { e: Throwable ->
                view?.onVenueIndexChanged(0)
                e.printStackTrace()
            })
    }

    // needTest is 1 while in trial, otherwise 0
    private fun requestVenueIndex(needTest: Int): Observable<MusicVenueIndexBean> {
        // The onTrail field carries needTest. The response is processed on the thread the source
        // emits on, and obtainData moves it to the main thread later.
        return ServiceManager.getInstance().themeService.getMusicVenueIndex(
            MusicVenueIndexReq(
                onTrail = needTest
            )
        ).compose(RxHelper.handleResultOnSourceThread())
    }

    @SuppressLint("CheckResult")
    fun obtainData() {
        // Each Boolean from the trial observable becomes one index request, 1 for trial and 0
        // otherwise. Results are delivered on the main thread.
        trialState.isTrialObservable()
            .flatMap { isTrial -> requestVenueIndex(if (isTrial) 1 else 0) }
            .compose(RxHelper.ioToMain())
            .subscribe({ bean: MusicVenueIndexBean? ->
                view?.let {
                    // The trial flag passed here is read from trialState when the result arrives,
                    // not taken from the emitted value, and null counts as false.
                    it.onVenueIndexLoaded(
                        true,
                        bean,
                        trialState.isTrial ?: false
                    )
                }
            }, { e: Throwable ->
                e.printStackTrace()
                view?.let {
                    it.onVenueIndexLoaded(
                        false,
                        null,
                        trialState.isTrial ?: false
                    )
                }
            })
    }
}
